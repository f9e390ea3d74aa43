/*
 * Binds book_slot_activity, whose root is itself a FragmentContainerView. The root fills both
 * rootView and fragmentContainer, so the two fields hold the same view. Each inflate call ends in
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

public final class BookSlotActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private BookSlotActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSlotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSlotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.book_slot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSlotActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the container is the root, so this cast throws if the
    // layout's root changes type.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new BookSlotActivityBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
