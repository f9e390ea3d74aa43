/*
 * Turns a UiPaymentCard into its visual style for display. Each subclass supplies background, icon
 * and colour resources. The shared base reads the card to give the display name, the last four
 * digits and a formatted expiry date. PaymentCardStyleMapper chooses which subclass to build from
 * the card's provider.
 */
package ui.payment

import android.content.Context
import android.text.SpannableStringBuilder
import app.bindingadapters.SearchHighlighter
import com.alrato.groceries.R

sealed class PaymentCardStyle(private val card: UiPaymentCard) {

  abstract val backgroundRes: Int

  abstract val iconRes: Int

  abstract val colorRes: Int

  val name: String
    get() = card.name

  /**
   * Takes the last four characters, or the whole string if it is shorter; for example, "123" stays
   * "123".
   */
  val lastFour: String
    get() = card.number.takeLast(4)

  fun formatExpiryDate(context: Context): SpannableStringBuilder {
    val stringRes = card.expiryDate
    // Splits the expiry at its midpoint, so "1226" gives "12" and "26". With an odd length the
    // second half gets the extra character, so "125" gives "1" and "25". The two halves fill the
    // two arguments of the expiry string resource.
    val firstPart = stringRes.substring(0, stringRes.length/2)
    val secondPart = stringRes.substring(stringRes.length/2, stringRes.length)
    return SearchHighlighter.formatWithTypefaces(
        context.getString(
            R.string.manage_payment_card_expiry,
            firstPart,
            secondPart
        ),
        context,
        R.font.gill_sans_nova_medium
    )
  }

  class MastercardStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.payment_card_generic_background
    override val iconRes: Int
      get() = R.drawable.ic_mastercard_large
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

  class VisaStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.payment_card_generic_background
    override val iconRes: Int
      get() = R.drawable.ic_visa_large
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

  class AmericanExpressStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.payment_card_generic_background
    override val iconRes: Int
      get() = R.drawable.ic_american_express_large
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

  class MaestroStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.payment_card_generic_background
    override val iconRes: Int
      get() = R.drawable.ic_maestro_large
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

  class UnknownCardStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.payment_card_generic_background
    /**
     * Zero stands in for no icon, since Android never hands out 0 as a resource id.
     */
    override val iconRes: Int
      get() = 0
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

  class PartnershipStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.img_partnership_card_revised
    /**
     * Starts at 0, and only this class can set it, so outside code reads the value without
     * changing it.
     */
    override var iconRes: Int = 0
      private set
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

  /**
   * Uses the plain Mastercard icon on the generic background, unlike PartnershipStyle's own card
   * image.
   */
  class DiscontinuedPartnershipStyle(card: UiPaymentCard): PaymentCardStyle(card) {
    override val backgroundRes: Int
      get() = R.drawable.payment_card_generic_background
    override val iconRes: Int
      get() = R.drawable.ic_mastercard_large
    override val colorRes: Int
      get() = R.color.wSquidInk
  }

}
