/*
 * Abstract data-binding base for a search result count item, holding a count text and an included
 * loading shimmer binding. Its inflate methods build the item layout through
 * ViewDataBinding.inflateInternal into the given parent, attaching it only when attachToRoot is
 * true. The four-argument form takes an explicit component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class SearchProductCountItemBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a view.
   */
  @NonNull
  public final LoadingShimmerBinding countInclude;

  @NonNull
  public final TextView countText;

  protected SearchProductCountItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingShimmerBinding countInclude, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countInclude = countInclude;
    this.countText = countText;
  }

  @NonNull
  public static SearchProductCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchProductCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchProductCountItemBinding)inflateInternal(inflater, R.layout.search_product_count_fragment_item, root, attachToRoot, component);
  }
}
