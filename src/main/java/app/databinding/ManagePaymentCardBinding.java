/*
 * Binds the manage-payment-card screen with view binding. The CoordinatorLayout root holds an app
 * bar, a payment card view with its container, content group and info text, and a delete button
 * with progress. It also holds three included layouts for empty state, full-screen error and
 * full-screen loading, each wrapped in its own binding. inflate creates the view tree, then bind
 * looks up every child by ID in a fixed order and stops at the first one that is absent. A missing
 * view ends in a NullPointerException naming that ID's resource, so a layout that drops or renames
 * any of these IDs fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.paymentcard.PaymentCardView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
public final class ManagePaymentCardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ButtonWithProgressBar deleteCardButton;

  /**
   * Nested bindings for included layouts. Each one is bound from its include's root view, so that
   * layout's own required IDs are checked as well.
   */
  @NonNull
  public final PaymentCardsEmptyStateBinding emptyStateBinding;

  @NonNull
  public final ErrorViewBinding errorViewBinding;

  @NonNull
  public final LoadingViewBinding loadingViewBinding;

  @NonNull
  public final PaymentCardView paymentCardView;

  @NonNull
  public final ConstraintLayout paymentCardContainer;

  @NonNull
  public final Group paymentCardContent;

  @NonNull
  public final TextView paymentCardInfo;

  @NonNull
  public final ToolbarWithTitleBinding toolbarBinding;

  private ManagePaymentCardBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ButtonWithProgressBar deleteCardButton,
      @NonNull PaymentCardsEmptyStateBinding emptyStateBinding,
      @NonNull ErrorViewBinding errorViewBinding, @NonNull LoadingViewBinding loadingViewBinding,
      @NonNull PaymentCardView paymentCardView, @NonNull ConstraintLayout paymentCardContainer,
      @NonNull Group paymentCardContent, @NonNull TextView paymentCardInfo,
      @NonNull ToolbarWithTitleBinding toolbarBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.deleteCardButton = deleteCardButton;
    this.emptyStateBinding = emptyStateBinding;
    this.errorViewBinding = errorViewBinding;
    this.loadingViewBinding = loadingViewBinding;
    this.paymentCardView = paymentCardView;
    this.paymentCardContainer = paymentCardContainer;
    this.paymentCardContent = paymentCardContent;
    this.paymentCardInfo = paymentCardInfo;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent applies the layout params of the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned view is the layout root.
    // Attaching here would make inflate return the parent instead, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.manage_payment_card_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePaymentCardBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below. Reaching the return means
    // all ten lookups succeeded.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.delete_card_button;
      ButtonWithProgressBar deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Found as a plain View because a binding class, not a widget type, describes it.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // PaymentCardsEmptyStateBinding.bind throws if the included layout lacks its own required
      // views.
      PaymentCardsEmptyStateBinding emptyStateBinding = PaymentCardsEmptyStateBinding.bind(emptyState);

      id = R.id.full_screen_error_view;
      View fullScreenErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorView == null) {
        break missingId;
      }
      ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(fullScreenErrorView);

      id = R.id.full_screen_loading_view;
      View fullScreenLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoadingView == null) {
        break missingId;
      }
      LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(fullScreenLoadingView);

      id = R.id.payment_card;
      PaymentCardView paymentCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardView == null) {
        break missingId;
      }

      id = R.id.payment_card_container;
      ConstraintLayout paymentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardContainer == null) {
        break missingId;
      }

      id = R.id.payment_card_content;
      Group paymentCardContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardContent == null) {
        break missingId;
      }

      id = R.id.payment_card_content_info;
      TextView paymentCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding toolbarBinding = ToolbarWithTitleBinding.bind(toolbar);

      // Casts the root to CoordinatorLayout, so a root of another type throws ClassCastException
      // after every child has been found.
      return new ManagePaymentCardBinding((CoordinatorLayout) rootView, appBar, deleteCardButton,
          emptyStateBinding, errorViewBinding, loadingViewBinding, paymentCardView,
          paymentCardContainer, paymentCardContent, paymentCardInfo, toolbarBinding);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
