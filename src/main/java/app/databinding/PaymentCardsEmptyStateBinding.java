/*
 * View binding for the payment cards empty state: a LinearLayout root with a title text and a
 * message text. Only bind is offered, so this class wraps a view already inflated elsewhere, such
 * as the included empty_state view that ManagePaymentCardBinding passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrato.groceries.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentCardsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final TextView emptyStateTitle;

  private PaymentCardsEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStateMessage, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardsEmptyStateBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error below can name the first one missing.
    int id;
    missingId: {
      id = R.id.manage_payment_cards_empty_state_message;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.manage_payment_cards_empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException even when
      // both texts exist.
      return new PaymentCardsEmptyStateBinding((LinearLayout) rootView, emptyStateMessage,
          emptyStateTitle);
    }
    // Reached only by a break; the message carries the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
