/*
 * Declares the binding for the order amending actions item: two nested button bindings for amend
 * and cancel, a further button binding and a divider binding. It also holds bindable enabled flags
 * and three click listeners, which subclasses apply through the abstract setters. inflate builds
 * the layout through ViewDataBinding.inflateInternal, using the default binding component unless
 * one is given, and returns the concrete subclass it creates.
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

public abstract class OrderAmendingActionsBinding extends ViewDataBinding {
  @NonNull
  public final ClickableButtonBinding2 amendButton;

  @NonNull
  public final ClickableButtonBinding2 cancelButton;

  @NonNull
  public final ClickableButtonBinding actionsView;

  @NonNull
  public final CutOffTextLayoutBinding dividerView;

  /**
   * A boxed Boolean, so it can be null as well as true or false; how null is handled is left to
   * the subclass.
   */
  @Bindable
  protected Boolean amendEnabled;

  @Bindable
  protected Boolean cancelEnabled;

  @Bindable
  protected View.OnClickListener primaryClickListener;

  @Bindable
  protected View.OnClickListener secondaryClickListener;

  @Bindable
  protected View.OnClickListener tertiaryClickListener;

  protected OrderAmendingActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickableButtonBinding2 amendButton, ClickableButtonBinding2 cancelButton,
      ClickableButtonBinding actionsView, CutOffTextLayoutBinding dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amendButton = amendButton;
    this.cancelButton = cancelButton;
    this.actionsView = actionsView;
    this.dividerView = dividerView;
  }

  public abstract void setAmendEnabled(@Nullable Boolean amendEnabled);

  public abstract void setCancelEnabled(@Nullable Boolean cancelEnabled);

  public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener);

  public abstract void setTertiaryClickListener(@Nullable View.OnClickListener tertiaryClickListener);

  @NonNull
  public static OrderAmendingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderAmendingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the binding is returned in
    // either case.
    return ViewDataBinding.<OrderAmendingActionsBinding>inflateInternal(inflater, R.layout.order_details_list_item_amending_actions, root, attachToRoot, component);
  }
}
