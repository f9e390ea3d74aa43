/*
 * Builds an OrderConfirmationViewState from OrderConfirmationData. It picks header and details
 * strings by slot type, formats the slot window, passes the cut-off message to the injected helper
 * and formats each money total. A total that is missing or zero becomes null, and the view state's
 * has-flags then read it as absent.
 */
package orderconfirmation

import app.calnetec.MelbeLioCutOffText
import app.datetime.DateFormatterUtils
import app.datetime.toLowerCaseUk
import app.ui.format as formatPrice
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.ui.utils.StringContent
import org.threeten.bp.ZonedDateTime

class OrderConfirmationViewStateFactory(
    private val cutOffTextHelper: MelbeLioCutOffText,
) {
    /**
     * The cut-off date passed to the helper is the local date of the slot end, not the slot start.
     */
    fun toViewState(data: OrderConfirmationData, showNotificationsOptInMessage: Boolean = false) =
        OrderConfirmationViewState(
            orderNumber = data.orderId,
            orderConfirmationDescription = createHeaderDescription(data.slotType),
            detailsText = createDetailsText(data.slotType),
            scheduleText = createScheduleText(data.slotStartDateTime, data.slotEndDateTime),
            fullAddress = data.fullAddress,
            cutOffText = cutOffTextHelper.orderConfirmationCutOffText(
                slotType = data.slotType,
                slotDate = data.slotEndDateTime.toLocalDate(),
                melbeLioCutOffDate = data.melbeLioCutOffDate,
                containsEntertainingLines = data.containsEntertainingLines,
            ),
            estimatedPrice = format(data.estimatedTotal),
            giftVoucherTotals = format(data.giftVoucherTotals),
            giftCardTotals = format(data.giftCardTotals),
            balanceToPay = format(data.balanceToPay),
            showNotificationsOptInMessage = showNotificationsOptInMessage,
        )

    private fun createHeaderDescription(slotType: SlotType): StringContent {
        // The checks run in order: entertaining collection first, then grocery collection. Any
        // other slot type gets the delivery description.
        val descriptionResId = when {
            slotType.isEntertainingCollection() -> R.string.order_confirmation_header_card_description_collection_entertaining
            slotType.isGroceryCollection() -> R.string.order_confirmation_header_card_description_collection_mixed
            else -> R.string.order_confirmation_header_card_description_delivery
        }

        return StringContent.Resources(descriptionResId)
    }

    private fun createDetailsText(slotType: SlotType): StringContent {
        // Only collection or not matters here, so every non-collection slot type gets the delivery
        // wording.
        val detailsTextResId = if (slotType.isCollection()) {
            R.string.order_confirmation_summary_collection_details
        } else {
            R.string.order_confirmation_summary_delivery_details
        }

        return StringContent.Resources(detailsTextResId)
    }

    private fun format(orderPrice: Price?): String? {
        // A zero amount is treated like a missing price. For example, a gift card total of 0
        // becomes null, so hasGiftCardTotals is false.
        return if (orderPrice != null && orderPrice.amount != 0f) {
            formatPrice(orderPrice.currencyCode.name, orderPrice.amount)
        } else {
            null
        }
    }

    private fun createScheduleText(
        slotStartDateTime: ZonedDateTime,
        slotEndDateTime: ZonedDateTime,
    ): StringContent {
        // The day and date come from the slot start only, and the end adds just its hour, so a
        // slot crossing midnight still shows the start date.
        val date: String = DateFormatterUtils.formatZonedDateTimeWith(slotStartDateTime, "EEEE d MMMM")
        // The "ha" pattern gives the hour and AM/PM marker with no minutes, such as 9AM before
        // toLowerCaseUk, so a 9:30 start shows only its hour.
        val startTime: String = DateFormatterUtils.formatZonedDateTimeWith(slotStartDateTime, "ha").toLowerCaseUk()
        val endTime: String = DateFormatterUtils.formatZonedDateTimeWith(slotEndDateTime, "ha").toLowerCaseUk()
        // The format arguments go to order_details_date in the order date, start, end.
        return StringContent.Resources(R.string.order_details_date, listOf(date, startTime, endTime))
    }
}
