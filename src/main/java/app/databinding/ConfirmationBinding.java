/*
 * Binds the confirmation_activity layout: a ConstraintLayout root holding an app bar, a toolbar
 * with a divider, a ViewFlipper and two included confirmation sections. inflate creates the tree
 * detached, adds it to a parent when asked, and calls bind, which resolves the six required
 * children in order. The two confirmation includes and the toolbar container are wrapped in their
 * own binding classes as soon as each is found, so those nested binds may run before a later ID
 * turns out to be missing. Any absent ID ends the lookup with a NullPointerException naming that
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.common.ToolbarWithTitleBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public final class ConfirmationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The order_confirmation include is bound with OrderConfirmationBinding2, while
   * payment_confirmation uses OrderConfirmationBinding, so the two fields have different types.
   */
  @NonNull
  public final OrderConfirmationBinding2 orderConfirmation;

  @NonNull
  public final OrderConfirmationBinding paymentConfirmation;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull OrderConfirmationBinding2 orderConfirmation,
      @NonNull OrderConfirmationBinding paymentConfirmation,
      @NonNull ToolbarWithTitleBinding toolbarContainer, @NonNull View toolbarDivider,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.orderConfirmation = orderConfirmation;
    this.paymentConfirmation = paymentConfirmation;
    this.toolbarContainer = toolbarContainer;
    this.toolbarDivider = toolbarDivider;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true, parent
    // must be non-null, since it is dereferenced to add the root.
    View root = inflater.inflate(R.layout.confirmation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the ID just tried, so the error
    // names the first missing view. For example, if toolbar_layout_divider is absent, the app bar
    // and the three nested bindings have already been built but are discarded.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.order_confirmation;
      View orderConfirmation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmation == null) {
        break missingId;
      }
      OrderConfirmationBinding2 binding_orderConfirmation = OrderConfirmationBinding2.bind(orderConfirmation);

      id = R.id.payment_confirmation;
      View paymentConfirmation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmation == null) {
        break missingId;
      }
      OrderConfirmationBinding binding_paymentConfirmation = OrderConfirmationBinding.bind(paymentConfirmation);

      id = R.id.toolbar_container;
      View toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      id = R.id.toolbar_layout_divider;
      View toolbarDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ConfirmationBinding((ConstraintLayout) rootView, appBarLayout,
          binding_orderConfirmation, binding_paymentConfirmation, binding_toolbarContainer,
          toolbarDivider, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
