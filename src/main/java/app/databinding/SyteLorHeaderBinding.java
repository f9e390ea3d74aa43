/*
 * Data-binding base for the shop_from_this_order_view_model_header layout. It exposes an included
 * shimmer frame as header, a FrameLayout container, a text view and a bindable CountItem.Content
 * view model. A subclass implements setViewModel and the binding logic. Both inflate overloads end
 * in inflateInternal, and the three-argument one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

import app.trolley.content.CountItem;

public abstract class SyteLorHeaderBinding extends ViewDataBinding {
  @Bindable
  protected CountItem.Content viewModel;

  @NonNull
  public final ShimmerFrameBinding header;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView text;

  protected SyteLorHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameBinding header, FrameLayout container, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.container = container;
    this.text = text;
  }

  /**
   * Accepts null, per the annotation.
   */
  public abstract void setViewModel(@Nullable CountItem.Content viewModel);

  @NonNull
  public static SyteLorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyteLorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SyteLorHeaderBinding>inflateInternal(inflater, R.layout.shop_from_this_order_view_model_header, parent, attachToParent, component);
  }
}
