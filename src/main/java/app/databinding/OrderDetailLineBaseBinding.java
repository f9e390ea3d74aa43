/*
 * Abstract holder for the icon, label and value views of an order detail line, with static inflate
 * methods that build the binding from the order_detail_line layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class OrderDetailLineBaseBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * The arguments come in label, icon, value order rather than field order, so subclasses must
   * pass the views in this order.
   */
  protected OrderDetailLineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, ImageView icon, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.icon = icon;
    this.valueText = valueText;
  }

  public static OrderDetailLineBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailLineBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only when the layout's binding class is a subtype of this one.
    return (OrderDetailLineBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_detail_line, root, attachToRoot, component);
  }
}
