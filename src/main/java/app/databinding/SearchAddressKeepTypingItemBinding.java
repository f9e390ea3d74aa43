/*
 * View binding for a list item whose root is itself the TextView, so rootView and text refer to
 * the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

public final class SearchAddressKeepTypingItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private SearchAddressKeepTypingItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SearchAddressKeepTypingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout
    // parameters. When attachToParent is true the root is added explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_address_keep_typing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchAddressKeepTypingItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView text = (TextView) rootView;

    return new SearchAddressKeepTypingItemBinding((TextView) rootView, text);
  }
}
