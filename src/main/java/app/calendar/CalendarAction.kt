/*
 * Each subclass pairs a message for an EvbeTecView with an optional change of its ADD/REMOVE
 * state, and run applies both to the view it is given. The two event actions choose a
 * click-and-collect or a delivery string from the order type.
 */
package app.calendar

import app.evbetec.EvbeTecView
import com.alrato.groceries.R
import com.alrato.groceries.features.evbetec.ItemAction
import com.alrato.sdk.services.orders.model.OrderType

/**
 * Actions run against the checkout view. These encapsulate side effects
 * that need to be carried out in response to calendar events.
 */
sealed class CalendarAction {

    abstract fun run(contract: EvbeTecView)

    data class EventAddedAction(private val orderType: OrderType) : CalendarAction() {
        override fun run(contract: EvbeTecView) {
            contract.showMessage(
                if (orderType.isClickAndCollect) {
                    R.string.click_and_collect_added_to_calendar
                } else {
                    R.string.delivery_added_to_calendar
                }
            )
            // Once an event is added, the view is put in the REMOVE state; EventRemovedAction
            // mirrors this by setting ADD.
            contract.showState(ItemAction.REMOVE)
        }
    }

    data class EventRemovedAction(private val orderType: OrderType) : CalendarAction() {
        override fun run(contract: EvbeTecView) {
            contract.showMessage(
                if (orderType.isClickAndCollect) {
                    R.string.click_and_collect_removed_from_calendar
                } else {
                    R.string.delivery_removed_from_calendar
                }
            )
            contract.showState(ItemAction.ADD)
        }
    }

    /**
     * Shows any given string resource and leaves the view's state unchanged.
     */
    data class SnackbarAction(private val messageResId: Int) : CalendarAction() {
        override fun run(contract: EvbeTecView) {
            contract.showMessage(messageResId)
        }
    }
}
