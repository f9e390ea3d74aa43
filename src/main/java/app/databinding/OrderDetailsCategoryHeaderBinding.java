/*
 * Declares the typed header field that OrderDetailsCategoryHeaderBindingImpl fills; both inflate
 * overloads end in ViewDataBinding.inflateInternal, which inflates the layout and returns the
 * binding created for it.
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

/**
 * Data binding base for order_details_list_item_category_header. It holds only the header text and
 * declares no variables: the view holder sets the text itself.
 */
public abstract class OrderDetailsCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  protected OrderDetailsCategoryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static OrderDetailsCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component registered through DataBindingUtil, which is
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class; the result is typed as this class, so the layout must
    // map to a subclass of it.
    return ViewDataBinding.<OrderDetailsCategoryHeaderBinding>inflateInternal(inflater, R.layout.order_details_list_item_category_header, root, attachToRoot, component);
  }
}
