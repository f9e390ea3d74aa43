package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * View binding for search_address_no_results_your_location, whose whole layout is a single TextView
 * with nothing to bind.
 */
public final class SearchAddressNoResultsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SearchAddressNoResultsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddressNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_address_no_results_your_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddressNoResultsBinding bind(@NonNull View rootView) {
    // This check is needed because @NonNull is not enforced at runtime. Casting null succeeds, so
    // without the check a binding with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so no missing-view error can occur here. The cast throws if the
    // root is not a TextView.
    return new SearchAddressNoResultsBinding((TextView) rootView);
  }
}
