/*
 * Holds typed references to an order totals card. The card has four rows (estimated balance,
 * estimated total, gift cards and gift vouchers), each made of a value text, a container, a
 * separator and a title, plus two description texts. bind fetches all eighteen children by id in
 * declaration order and takes the root itself as the card. The first absent id ends the search
 * with a NullPointerException naming that id. Only bind is offered, so the view arrives already
 * inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class OrderTotalsBinding implements ViewBinding {
  /**
   * This is the same view as card, and it is what getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The sixteen row fields are declared in groups of four (value, container, separator, title),
   * and bind looks them up in the same order.
   */
  @NonNull
  public final AppCompatTextView estimatedBalance;

  @NonNull
  public final LinearLayout estimatedBalanceContainer;

  @NonNull
  public final View estimatedBalanceSeparator;

  @NonNull
  public final AppCompatTextView estimatedBalanceTitle;

  @NonNull
  public final AppCompatTextView estimatedTotal;

  @NonNull
  public final LinearLayout estimatedTotalContainer;

  @NonNull
  public final View estimatedTotalSeparator;

  @NonNull
  public final AppCompatTextView estimatedTotalTitle;

  @NonNull
  public final AppCompatTextView giftCardsTotal;

  @NonNull
  public final LinearLayout giftCardsTotalContainer;

  @NonNull
  public final View giftCardsTotalSeparator;

  @NonNull
  public final AppCompatTextView giftCardsTotalTitle;

  @NonNull
  public final AppCompatTextView giftVouchersTotal;

  @NonNull
  public final LinearLayout giftVouchersTotalContainer;

  @NonNull
  public final View giftVouchersTotalSeparator;

  @NonNull
  public final AppCompatTextView giftVouchersTotalTitle;

  /**
   * This is not a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView totalsDescription;

  @NonNull
  public final AppCompatTextView totalsUnavailableDescription;

  /**
   * Arguments follow the field order, with rootView first. Most share the type AppCompatTextView,
   * LinearLayout or View, so a swapped pair in the call from bind would compile and quietly
   * mislabel the rows.
   */
  private OrderTotalsBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView estimatedBalance,
      @NonNull LinearLayout estimatedBalanceContainer, @NonNull View estimatedBalanceSeparator,
      @NonNull AppCompatTextView estimatedBalanceTitle, @NonNull AppCompatTextView estimatedTotal,
      @NonNull LinearLayout estimatedTotalContainer, @NonNull View estimatedTotalSeparator,
      @NonNull AppCompatTextView estimatedTotalTitle, @NonNull AppCompatTextView giftCardsTotal,
      @NonNull LinearLayout giftCardsTotalContainer, @NonNull View giftCardsTotalSeparator,
      @NonNull AppCompatTextView giftCardsTotalTitle, @NonNull AppCompatTextView giftVouchersTotal,
      @NonNull LinearLayout giftVouchersTotalContainer, @NonNull View giftVouchersTotalSeparator,
      @NonNull AppCompatTextView giftVouchersTotalTitle, @NonNull CardView card,
      @NonNull AppCompatTextView totalsDescription,
      @NonNull AppCompatTextView totalsUnavailableDescription) {
    this.rootView = rootView;
    this.estimatedBalance = estimatedBalance;
    this.estimatedBalanceContainer = estimatedBalanceContainer;
    this.estimatedBalanceSeparator = estimatedBalanceSeparator;
    this.estimatedBalanceTitle = estimatedBalanceTitle;
    this.estimatedTotal = estimatedTotal;
    this.estimatedTotalContainer = estimatedTotalContainer;
    this.estimatedTotalSeparator = estimatedTotalSeparator;
    this.estimatedTotalTitle = estimatedTotalTitle;
    this.giftCardsTotal = giftCardsTotal;
    this.giftCardsTotalContainer = giftCardsTotalContainer;
    this.giftCardsTotalSeparator = giftCardsTotalSeparator;
    this.giftCardsTotalTitle = giftCardsTotalTitle;
    this.giftVouchersTotal = giftVouchersTotal;
    this.giftVouchersTotalContainer = giftVouchersTotalContainer;
    this.giftVouchersTotalSeparator = giftVouchersTotalSeparator;
    this.giftVouchersTotalTitle = giftVouchersTotalTitle;
    this.card = card;
    this.totalsDescription = totalsDescription;
    this.totalsUnavailableDescription = totalsUnavailableDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTotalsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.estimated_balance;
      // The search covers only the descendants of rootView. A view with this id elsewhere in the
      // window does not count, and rootView itself is skipped.
      AppCompatTextView estimatedBalance = ViewBindings.findChildViewById(rootView, id);
      if (estimatedBalance == null) {
        break missingId;
      }

      id = R.id.estimated_balance_container;
      LinearLayout estimatedBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimatedBalanceContainer == null) {
        break missingId;
      }

      id = R.id.estimated_balance_separator;
      View estimatedBalanceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (estimatedBalanceSeparator == null) {
        break missingId;
      }

      id = R.id.estimated_balance_title;
      AppCompatTextView estimatedBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedBalanceTitle == null) {
        break missingId;
      }

      id = R.id.estimated_total;
      AppCompatTextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotal == null) {
        break missingId;
      }

      id = R.id.estimated_total_container;
      LinearLayout estimatedTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalContainer == null) {
        break missingId;
      }

      id = R.id.estimated_total_separator;
      View estimatedTotalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalSeparator == null) {
        break missingId;
      }

      id = R.id.estimated_total_title;
      AppCompatTextView estimatedTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalTitle == null) {
        break missingId;
      }

      id = R.id.gift_cards_total;
      AppCompatTextView giftCardsTotal = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsTotal == null) {
        break missingId;
      }

      id = R.id.gift_cards_total_container;
      LinearLayout giftCardsTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsTotalContainer == null) {
        break missingId;
      }

      id = R.id.gift_cards_total_separator;
      View giftCardsTotalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsTotalSeparator == null) {
        break missingId;
      }

      id = R.id.gift_cards_total_title;
      AppCompatTextView giftCardsTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsTotalTitle == null) {
        break missingId;
      }

      id = R.id.gift_vouchers_total;
      AppCompatTextView giftVouchersTotal = ViewBindings.findChildViewById(rootView, id);
      if (giftVouchersTotal == null) {
        break missingId;
      }

      id = R.id.gift_vouchers_total_container;
      LinearLayout giftVouchersTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftVouchersTotalContainer == null) {
        break missingId;
      }

      id = R.id.gift_vouchers_total_separator;
      View giftVouchersTotalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (giftVouchersTotalSeparator == null) {
        break missingId;
      }

      id = R.id.gift_vouchers_total_title;
      AppCompatTextView giftVouchersTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftVouchersTotalTitle == null) {
        break missingId;
      }

      // The cast comes after sixteen lookups. A root that is not a CardView therefore raises
      // ClassCastException only once all of those children are found. If a child earlier in the
      // list is missing, that NullPointerException is raised first.
      CardView card = (CardView) rootView;

      id = R.id.totals_description;
      AppCompatTextView totalsDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalsDescription == null) {
        break missingId;
      }

      id = R.id.totals_unavailable_description;
      AppCompatTextView totalsUnavailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalsUnavailableDescription == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both casts give the same CardView that card
      // holds.
      return new OrderTotalsBinding((CardView) rootView, estimatedBalance,
          estimatedBalanceContainer, estimatedBalanceSeparator, estimatedBalanceTitle,
          estimatedTotal, estimatedTotalContainer, estimatedTotalSeparator, estimatedTotalTitle,
          giftCardsTotal, giftCardsTotalContainer, giftCardsTotalSeparator, giftCardsTotalTitle,
          giftVouchersTotal, giftVouchersTotalContainer, giftVouchersTotalSeparator,
          giftVouchersTotalTitle, card, totalsDescription, totalsUnavailableDescription);
    }
    // For example, if the first twelve views are found but gift_vouchers_total is absent, id still
    // equals R.id.gift_vouchers_total here. The message then ends with that resource's full name,
    // and the five later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
