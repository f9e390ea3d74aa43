/*
 * View binding for a loading row: bind looks up a label and a progress bar under a LinearLayout
 * root, and fails with the name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class SearchAddressLoadingItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final ProgressBar progressBar;

  private SearchAddressLoadingItemBinding(LinearLayout rootView, TextView label,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchAddressLoadingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the parent only supplies layout parameters; when attachToParent is
    // true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_address_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchAddressLoadingItemBinding bind(View rootView) {
    // id holds the first required view that was not found
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it looked for, so
    // the code after the block runs only on failure. For example, if the label is present but the
    // progress bar is not, id is loading_progress_bar and its resource name goes into the
    // exception message.
    missingId: {
      id = R.id.loading_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SearchAddressLoadingItemBinding((LinearLayout) rootView, label, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
