/*
 * Wraps the collection shopping journey layout. Both inflate overloads inflate the layout and pass
 * its root to bind, which casts that root and builds the binding; getRoot returns the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * The layout root is itself the FragmentContainerView, so rootView and
 * shoppingTypeNavigationContainer are the same object.
 */
public final class ActivityCollectionShoppingJourneyBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView shoppingTypeNavigationContainer;

  private ActivityCollectionShoppingJourneyBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView shoppingTypeNavigationContainer) {
    this.rootView = rootView;
    this.shoppingTypeNavigationContainer = shoppingTypeNavigationContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionShoppingJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionShoppingJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent only supplies layout parameters, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_collection_shopping_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionShoppingJourneyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is reported here as a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a FragmentContainerView fails here with a ClassCastException.
    FragmentContainerView shoppingTypeNavigationContainer = (FragmentContainerView) rootView;

    return new ActivityCollectionShoppingJourneyBinding((FragmentContainerView) rootView,
        shoppingTypeNavigationContainer);
  }
}
