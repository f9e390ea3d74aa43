/*
 * Declares the data binding for the order_details_list_item_delivery_missed_actions layout, which
 * holds two included button bindings and two bindable click listeners. Callers inflate it through
 * one of the static methods and then pass listeners to the two abstract setters, which a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class OrderDetailsMissedActionsBinding extends ViewDataBinding {
  @NonNull
  public final GenericActionDarkButtonBinding primaryButton;

  @NonNull
  public final ClickableButtonBinding2 secondaryButton;

  /**
   * Stays null until setPrimaryClickListener is called, and that setter accepts null as well.
   */
  @Bindable
  protected View.OnClickListener primaryClickListener;

  @Bindable
  protected View.OnClickListener secondaryClickListener;

  /**
   * primaryButton and secondaryButton are bindings of included layouts, not plain views, so the
   * widgets inside are reached through their own fields.
   */
  protected OrderDetailsMissedActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericActionDarkButtonBinding primaryButton,
      ClickableButtonBinding2 secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static OrderDetailsMissedActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailsMissedActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderDetailsMissedActionsBinding>inflateInternal(inflater, R.layout.order_details_list_item_delivery_missed_actions, root, attachToRoot, component);
  }

  public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener);
}
