/*
 * Declares the abstract data binding for the base_nav_host_amend_order_layout layout. It holds
 * final references to a ComposeView, a CoordinatorLayout, a ConstraintLayout container and a
 * FragmentContainerView host, plus a bindable BookedSlot value. A concrete subclass maps the
 * inflated views and passes them to the protected constructor in its parameter order. The static
 * inflate methods build an instance without a parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alrato.groceries.R;
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot;

public abstract class BaseNavHostMelbeLioBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView navHost;

  /**
   * The BookedSlot variable.
   */
  @Bindable
  protected BookedSlot mBookedSlot;

  /**
   * Only stores the views, which must arrive already cast and in this order; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected BaseNavHostMelbeLioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, CoordinatorLayout coordinatorLayout, ConstraintLayout container,
      FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.navHost = navHost;
  }

  @NonNull
  public static BaseNavHostMelbeLioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered through DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseNavHostMelbeLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy itself.
    return ViewDataBinding.<BaseNavHostMelbeLioBinding>inflateInternal(inflater, R.layout.base_nav_host_amend_order_layout, null, false, component);
  }
}
