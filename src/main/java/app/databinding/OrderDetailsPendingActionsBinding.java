/*
 * Abstract data binding for the order_details_list_item_pending_actions layout. Its four fields
 * are bindings of included layouts: a status view, a details button, and primary and secondary
 * actions. A concrete subclass supplies them through the protected constructor. Both inflate
 * methods end in inflateInternal, and the shorter one supplies the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class OrderDetailsPendingActionsBinding extends ViewDataBinding {
  @NonNull
  public final CutOffTextLayoutBinding statusView;

  @NonNull
  public final GenericActionDarkButtonBinding detailsView;

  @NonNull
  public final ClickableButtonBinding2 primaryAction;

  @NonNull
  public final ClickableButtonBinding2 secondaryAction;

  /**
   * The included bindings arrive already created; this constructor only stores them.
   */
  protected OrderDetailsPendingActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CutOffTextLayoutBinding statusView,
      GenericActionDarkButtonBinding detailsView, ClickableButtonBinding2 primaryAction,
      ClickableButtonBinding2 secondaryAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.detailsView = detailsView;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
  }

  @NonNull
  public static OrderDetailsPendingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderDetailsPendingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the caller decides whether the row joins root
    // during inflation. A given root also supplies the layout params.
    return ViewDataBinding.<OrderDetailsPendingActionsBinding>inflateInternal(inflater, R.layout.order_details_list_item_pending_actions, root, attachToRoot, component);
  }
}
