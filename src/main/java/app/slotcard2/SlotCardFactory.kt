/*
 * Turns one SlotData bundle into the SlotCardData shown on a slot card. toSlotCardData is the only
 * public entry point, and it calls private builders for the labels, header, badge, expiry warning,
 * reminder delay and menu title. Each builder reads the slot info, trolley, checkout state or
 * address list from slotData through the small getters at the end. All text comes from the
 * injected Resources, and the Christmas flag is passed through unchanged. No field is ever
 * reassigned, but the expiry-based fields depend on the moment they are computed.
 */
package app.slotcard2

import android.content.res.Resources
import app.datetime.DateFormatterUtils
import app.datetime.toLowerCaseUk
import app.formatting.SlotAddressFormatter
import app.order.model.SlotData
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.slotcard.data.SlotCardData
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.services.orders.model.transformers.toDomain

class SlotCardFactory(
    private val resources: Resources,
    private val slotData: SlotData,
    private val isChristmasDate: Boolean
) {

    fun toSlotCardData(): SlotCardData {
        // The first value is the formatted reserved sentence and the second is the postcode, and
        // they fill the address and postcode fields below.
        val (reservedLabel, deliveredLabel) = reservedLabelPair()

        return SlotCardData(
            slotType = getSlotInfo().slotType.toDomain(),
            hasHardConflicts = getTrolleyState().hasHardConflicts,
            badgeText = badgeText(),
            cardTitle = formatHeader(),
            reservedUntilMessage = expiryWarning(),
            canCheckout = getTrolleyState().canCheckout() && !getTrolleyState().isTrolleyRefreshing,
            canChangeSlot = getTrolley().slotChangeable,
            address = reservedLabel,
            postcode = deliveredLabel,
            isChristmasDate = isChristmasDate,
            secondsUntilExpiryDate = reminderDelaySeconds(),
            menuTitle = contextMenuTitle()
        )
    }

    //  Labels
    private fun reservedLabelPair(): Pair<String, String> {
        val isCollection = getSlotInfo().slotType.isCollection

        // Collection slots are labelled by the collection point's name, and deliveries by the
        // customer address matched from the address list; both branches also yield the postcode.
        val (deliveredTo, reservedSlotPostcode) = if (isCollection) {
            SlotAddressFormatter.getSlotNameAndPostcode(getSlotInfo())
        } else {
            SlotAddressFormatter.getSlotAddressAndPostcode(getSlotInfo(), getAddresses(), false)
        }

        // A comma and space are appended only to a non-empty place, so an empty one leaves no
        // stray separator in the formatted sentence.
        val dotOrEmpty = if (deliveredTo.isNotEmpty()) "$deliveredTo, " else deliveredTo

        val slotReservedText = if (isCollection) {
            resources.getString(R.string.slot_reserved_collection_from, dotOrEmpty)
        } else {
            resources.getString(R.string.slot_reserved_delivery_to, dotOrEmpty)
        }

        return slotReservedText to reservedSlotPostcode
    }

    private fun formatHeader(): String {
        val slotTimeText = formatSlotTime()
        return when {
            getSlotInfo().slotType.isCollection -> {
                val collectionLabel = resources.getString(R.string.orders_headers_collection)
                "$collectionLabel $slotTimeText"
            }
            else -> slotTimeText
        }
    }

    private fun formatSlotTime(): String {
        val slotDate = getSlotInfo().slotDate
        // Start and end times must be present; a null here throws NullPointerException and the
        // card is not built.
        val startTime = getSlotInfo().slotStartTime!!
        val endTime = getSlotInfo().slotEndTime!!
        val date = DateFormatterUtils.extractDateInfo(slotDate, "yyyy-MM-dd", "EEEE d MMM")
        // The start shows only the hour and the end adds AM/PM, then the whole range is
        // lowercased, so 09:00:00 and 10:00:00 give "9 - 10am".
        val timeRange = String.format(
            "%1s - %2s",
            DateFormatterUtils.extractDateInfo(startTime, "HH:mm:ss", "h"),
            DateFormatterUtils.extractDateInfo(endTime, "HH:mm:ss", "ha")
        ).toLowerCaseUk()
        return "$date  $timeRange"
    }

    private fun badgeText(): String = resources.getString(
        when {
            getSlotInfo().slotType.isCollection -> R.string.click_and_collect_badge
            // Collection is tested first, so a collection slot gets its badge even when its grid
            // type is a saver one.
            getSlotInfo().slotGridType.isSaver -> R.string.saver_delivery_badge
            else -> R.string.one_hour_delivery_badge
        }
    )

    private fun expiryWarning(): String {
        val slotExpiryTime = getSlotInfo().slotExpiryTime ?: ""
        val expiryHHmma = DateFormatterUtils.extractInstantInfo(slotExpiryTime, "h:mma").toLowerCaseUk()
        // The tomorrow message is used whenever the expiry instant is not today.
        return if (DateFormatterUtils.isInstantToday(slotExpiryTime)) {
            resources.getString(R.string.slot_card_warning_info_today, expiryHHmma)
        } else {
            resources.getString(R.string.slot_card_warning_info_tomorrow, expiryHHmma)
        }
    }

    // Thirty minutes before the slot expires, never negative
    private fun reminderDelaySeconds(): Long {
        val expiryEpoch = getSlotInfo().slotExpiryTime ?: ""
        // For example, 3600 seconds to expiry give 1800, while 600 seconds give -1200, which is
        // clamped to 0.
        return (DateFormatterUtils.secondsUntil(expiryEpoch) - 30 * 60).coerceAtLeast(0L)
    }

    private fun contextMenuTitle(): String {
        val slotDate = DateFormatterUtils.extractDateInfo(getSlotInfo().slotDate, "yyyy-MM-dd", "d MMM")
        return resources.getString(R.string.slot_card_context_menu_title, slotDate)
    }

    /**
     * Each getter reads slotData afresh on every call, and no value is cached.
     */
    private fun getTrolleyState(): TrolleyCheckoutState = slotData.checkoutState
    private fun getTrolley(): CachedTrolley = slotData.trolleyEntity
    private fun getSlotInfo(): CachedSlotInfo = slotData.slotInfoEntity
    private fun getAddresses(): List<CachedAddress> = slotData.addressList

    companion object
}
