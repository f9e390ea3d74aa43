/*
 * Turns one CalendarEventState into a string resource id and passes it to a CalendarEventView. A
 * caller builds the action from a state, such as one produced by CalendarEventStateFactory, and
 * later calls showCalendarMessage with whatever view is attached. Equality and hashing depend only
 * on the state, so two actions for the same state compare equal.
 */
package com.alrato.groceries.features.checkout.confirmation

import app.orders.feedback.CalendarEventState
import com.alrato.groceries.R

class CalendarEventMessageAction(private val state: CalendarEventState) {

    fun showCalendarMessage(contract: CalendarEventView) {
        // The when has no else branch, so it must cover every state value, and a new state will
        // not compile here until it is mapped.
        val messageResId = when (state) {
            CalendarEventState.DELIVERY_ADDED_CALENDAR -> R.string.delivery_added_to_calendar
            CalendarEventState.CLICK_AND_COLLECT_ADDED_CALENDAR -> R.string.click_and_collect_added_to_calendar
            CalendarEventState.DELIVERY_REMOVED_CALENDAR -> R.string.delivery_removed_from_calendar
            CalendarEventState.CLICK_AND_COLLECT_REMOVED_CALENDAR -> R.string.click_and_collect_removed_from_calendar
            CalendarEventState.ADD_DELIVERY_CALENDAR_ERROR -> R.string.delivery_added_to_calendar_error
            CalendarEventState.ADD_COLLECTION_CALENDAR_ERROR -> R.string.click_and_collect_added_to_calendar_error
            CalendarEventState.REMOVE_DELIVERY_CALENDAR_ERROR -> R.string.delivery_removed_from_calendar_error
            CalendarEventState.REMOVE_COLLECTION_CALENDAR_ERROR -> R.string.click_and_collect_removed_from_calendar_error
            CalendarEventState.CALENDAR_UNAVAILABLE -> R.string.no_calendar_available
        }

        contract.showMessage(messageResId)
    }

    /**
     * Only state is compared, because the view passed to showCalendarMessage is never stored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarEventMessageAction) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "CalendarEventMessageAction(state=$state)"
    }
}
