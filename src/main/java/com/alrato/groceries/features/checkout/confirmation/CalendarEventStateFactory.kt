/*
 * Chooses the CalendarEventState that describes the result of adding or removing a calendar entry
 * for an order. One method handles success and the other handles failure.
 */
package com.alrato.groceries.features.checkout.confirmation

import app.orders.feedback.CalendarEventState
import com.alrato.sdk.services.calendar.exception.NoCalendarAvailableException
import com.alrato.sdk.services.orders.model.OrderType

class CalendarEventStateFactory {

    /**
     * Only DELIVERY and COLLECTION are mapped, and any other OrderType throws
     * IllegalStateException through error.
     */
    fun getEventState(added: Boolean, orderType: OrderType): CalendarEventState {
        return when (orderType) {
            OrderType.DELIVERY -> if (added) {
                CalendarEventState.DELIVERY_ADDED_CALENDAR
            } else {
                CalendarEventState.DELIVERY_REMOVED_CALENDAR
            }
            OrderType.COLLECTION -> if (added) {
                CalendarEventState.CLICK_AND_COLLECT_ADDED_CALENDAR
            } else {
                CalendarEventState.CLICK_AND_COLLECT_REMOVED_CALENDAR
            }
            else -> error("State not supported")
        }
    }

    /**
     * The checks run in order, so NoCalendarAvailableException wins over order type and gives
     * CALENDAR_UNAVAILABLE even for a delivery add. An order that is neither delivery nor click
     * and collect falls to REMOVE_COLLECTION_CALENDAR_ERROR, whatever isAddEvent is.
     */
    fun getErrorState(isAddEvent: Boolean, throwable: Throwable, orderType: OrderType): CalendarEventState {
        return when {
            throwable is NoCalendarAvailableException -> CalendarEventState.CALENDAR_UNAVAILABLE
            orderType.isDelivery && isAddEvent -> CalendarEventState.ADD_DELIVERY_CALENDAR_ERROR
            orderType.isDelivery && !isAddEvent -> CalendarEventState.REMOVE_DELIVERY_CALENDAR_ERROR
            orderType.isClickAndCollect && isAddEvent -> CalendarEventState.ADD_COLLECTION_CALENDAR_ERROR
            else -> CalendarEventState.REMOVE_COLLECTION_CALENDAR_ERROR
        }
    }
}
