/*
 * Base type for an order summary row. It keeps fixed references to the row's views, holds the
 * OrderSummaryViewState last given to it, and inflates the row layout. setOrderItem is abstract so
 * that the concrete binding can mark the item dirty and schedule a rebind, while getOrderItem only
 * reads back the stored field. The row can be inflated against a parent, so it receives that
 * parent's layout params.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.OrderSummaryViewState;
import com.alrato.groceries.R;

public abstract class OrderSummaryItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final Space spacer;

  @Bindable
  protected OrderSummaryViewState mOrderItem;

  protected OrderSummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group group, ConstraintLayout container, ImageView iconImage,
      TextView summaryText, View divider, TextView quantityText, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.group = group;
    this.container = container;
    this.iconImage = iconImage;
    this.summaryText = summaryText;
    this.divider = divider;
    this.quantityText = quantityText;
    this.spacer = spacer;
  }

  @Deprecated
  @NonNull
  public static OrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params and, when attachToRoot is true, also becomes the parent the
    // row is added to.
    return ViewDataBinding.<OrderSummaryItemBinding>inflateInternal(inflater, R.layout.order_summary_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setOrderItem(@Nullable OrderSummaryViewState orderItem);

  @Nullable
  public OrderSummaryViewState getOrderItem() {
    // Returns the stored item even while its rebind is still pending.
    return mOrderItem;
  }
}
