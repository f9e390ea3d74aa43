/*
 * Holds typed references to the views of an order summary card whose root is a CardView. bind
 * looks up eight child views by id in a fixed order and builds the binding if all are present. The
 * first one missing stops the lookups and produces a NullPointerException naming that id's
 * resource. Only bind is offered, so callers pass a view already inflated elsewhere, and card and
 * the root are the same view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class OrderSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView melbeLioTitle;

  @NonNull
  public final AppCompatTextView cutOffMessage;

  @NonNull
  public final View cutOffMessageDivider;

  @NonNull
  public final AppCompatTextView detailsTitle;

  @NonNull
  public final AppCompatTextView orderAddress;

  @NonNull
  public final AppCompatTextView orderNumber;

  @NonNull
  public final AppCompatTextView orderNumberTitle;

  @NonNull
  public final AppCompatTextView orderSchedule;

  /**
   * Parameters must come in exactly this order. Seven of them are AppCompatTextView or View, so
   * swapping two of them in the call from bind would still compile.
   */
  private OrderSummaryBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatTextView melbeLioTitle, @NonNull AppCompatTextView cutOffMessage,
      @NonNull View cutOffMessageDivider, @NonNull AppCompatTextView detailsTitle,
      @NonNull AppCompatTextView orderAddress, @NonNull AppCompatTextView orderNumber,
      @NonNull AppCompatTextView orderNumberTitle, @NonNull AppCompatTextView orderSchedule) {
    this.rootView = rootView;
    this.card = card;
    this.melbeLioTitle = melbeLioTitle;
    this.cutOffMessage = cutOffMessage;
    this.cutOffMessageDivider = cutOffMessageDivider;
    this.detailsTitle = detailsTitle;
    this.orderAddress = orderAddress;
    this.orderNumber = orderNumber;
    this.orderNumberTitle = orderNumberTitle;
    this.orderSchedule = orderSchedule;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing child is reported.
      CardView card = (CardView) rootView;
      id = R.id.summary_amend_order_title;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none of them has the id.
      AppCompatTextView melbeLioTitle = ViewBindings.findChildViewById(rootView, id);
      if (melbeLioTitle == null) {
        break missingId;
      }
      id = R.id.summary_cut_off_message;
      AppCompatTextView cutOffMessage = ViewBindings.findChildViewById(rootView, id);
      if (cutOffMessage == null) {
        break missingId;
      }
      id = R.id.summary_cut_off_message_divider;
      View cutOffMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (cutOffMessageDivider == null) {
        break missingId;
      }
      id = R.id.summary_details_title;
      AppCompatTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }
      id = R.id.summary_order_address;
      AppCompatTextView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }
      id = R.id.summary_order_number;
      AppCompatTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }
      id = R.id.summary_order_number_title;
      AppCompatTextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }
      id = R.id.summary_order_schedule;
      AppCompatTextView orderSchedule = ViewBindings.findChildViewById(rootView, id);
      if (orderSchedule == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and card end up as the same
      // CardView.
      return new OrderSummaryBinding((CardView) rootView, card, melbeLioTitle, cutOffMessage,
          cutOffMessageDivider, detailsTitle, orderAddress, orderNumber, orderNumberTitle,
          orderSchedule);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. For
    // example, if summary_order_number is missing, id still holds R.id.summary_order_number here,
    // because every later assignment was skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
