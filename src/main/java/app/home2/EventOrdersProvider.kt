/*
 * Builds landing screen order cards and book-slot nudge state for an event by combining live order
 * summaries with the saved checkout. Christmas events judge slot dates and pick orders through the
 * order slot filter, while other events use the event's own date range. Every case that shows
 * nothing returns the default LandingScreenOrdersAndSlotData.
 */
package app.home2

import app.banner.LandingScreenEvent
import app.christmas.OrderSlotFilter
import app.datetime.DateFormatterUtils
import app.datetime.DateFormatterUtils.SlotDateUtils
import app.extensions.DateFormatter
import app.order.model.SlotData
import app.orders.mapping.OrderListMapper
import app.orders5.OrdersRepository
import app.slot.booking.CheckoutStateFlow
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.sdk.domain.core.orders.OrderSummary
import java.time.LocalDate
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import landing.LandingScreenOrdersAndSlotData

/**
 * Returns the order cards and book-slot nudge state for an active landing screen event.
 */
class EventOrdersProvider(
    private val ordersRepository: OrdersRepository,
    private val christmasOrdersHelper: OrderSlotFilter,
    private val getSlotData: CheckoutStateFlow,
    private val ordersModelTransformer: OrderListMapper,
) {
    /**
     * Get current slot data and order cards for this event, driven by reactive orders and checkout updates.
     * Re-emits whenever any input changes.
     */
    fun observeEventOrders(event: LandingScreenEvent?): Flow<LandingScreenOrdersAndSlotData> {
        if (event?.isActive != true) {
            // A null or inactive event yields one default value and never subscribes to orders or
            // checkout.
            return flowOf(LandingScreenOrdersAndSlotData())
        }

        val orders = ordersRepository.observeOrderSummaries()
        val checkout = getSlotData.observeCheckout()

        // combine emits only after both flows have produced a value, then again on each new value
        // from either.
        return combine(orders, checkout) { summaries, savedCheckout ->
            if (savedCheckout == null) {
                LandingScreenOrdersAndSlotData()
            } else if (savedCheckout.isAmending()) {
                // nothing is shown while an order is being amended
                LandingScreenOrdersAndSlotData()
            } else {
                val isChristmas = event.campaignType?.isChristmas == true
                // If the booked slot is already within this event's date range, show no cards here
                val isInThisEvent = savedCheckout.isCheckoutSubmitted() &&
                    isSlotInEventRange(isChristmas, savedCheckout.slotInfoEntity.slotDate, event.eventDates)

                // For a non-Christmas event whose dates run from the 2nd to the 6th, a submitted
                // checkout with a slot on the 5th gives default data, while an unsubmitted one
                // falls through to card building.
                if (isInThisEvent) {
                    LandingScreenOrdersAndSlotData()
                } else {
                    val cards = buildOrderCards(isChristmas, summaries, savedCheckout, event.eventDates)
                    if (cards.isNotEmpty()) {
                        // Cards are shown only for Christmas; for other events, non-empty cards
                        // only keep the nudge off.
                        LandingScreenOrdersAndSlotData(orders = if (isChristmas) cards else emptyList())
                    } else {
                        // no matching orders: show the book-slot nudge
                        LandingScreenOrdersAndSlotData(showBookSlotNudge = true)
                    }
                }
            }
        }
    }

    private fun isSlotInEventRange(
        isChristmas: Boolean,
        slotDate: String,
        eventDates: ClosedRange<LocalDate>?,
    ): Boolean {
        if (isChristmas) {
            val date = with(DateFormatterUtils) { slotDate.parseLocalDate() }
            return christmasOrdersHelper.isDateInSlotRange(date)
        } else {
            // False when the event has no dates or the slot date does not parse, since a null from
            // parseDate makes the comparison fail.
            return eventDates != null && DateFormatter.parseDate(slotDate)?.let { it in eventDates } == true
        }
    }

    private fun buildOrderCards(
        isChristmas: Boolean,
        orders: List<OrderSummary>,
        slotData: SlotData,
        eventDates: ClosedRange<LocalDate>?,
    ): List<OrderCardData> {
        // The Christmas path ignores eventDates and lets the filter choose the placed orders.
        if (isChristmas) {
            val selected = christmasOrdersHelper.filterPlacedOrders(orders)
            return ordersModelTransformer.buildSyriTecCards(selected, slotData, true)
        } else if (eventDates != null) {
            // Keeps orders whose status maps as placed and whose slot date lies inside the
            // inclusive event range.
            val filtered: List<OrderSummary> = orders.filter {
                val date = SlotDateUtils.parseSlotDate(it.slotDate)
                it.orderStatus.shouldMapAsPlaced() && DateFormatter.toLocalDate(date.toString()) in eventDates
            }
            return ordersModelTransformer.buildSyriTecCards(filtered, slotData, false)
        } else {
            // No event dates means no cards, which makes the caller show the nudge.
            return emptyList()
        }
    }
}
