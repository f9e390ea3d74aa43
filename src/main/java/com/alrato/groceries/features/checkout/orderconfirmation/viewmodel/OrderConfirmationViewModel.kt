/*
 * Backs the order confirmation screen. It reads the order data from saved state under a fixed key,
 * builds the initial view state from it, and observes whether a calendar event exists for the
 * order. addToCalendar toggles that event on a background dispatcher and then emits a success or
 * error message through actions. checkPostCheckoutAction runs the feedback action in the
 * background and logs any failure instead of propagating it.
 */
package com.alrato.groceries.features.checkout.orderconfirmation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import dispatchers.DispatcherProvider

import kotlinx.coroutines.launch

import com.alrato.groceries.features.checkout.orderconfirmation.CalendarEventMessageStateProvider
import com.alrato.groceries.features.checkout.orderconfirmation.OrderConfirmationAction
import com.alrato.groceries.features.checkout.orderconfirmation.OrderConfirmationContract
import com.alrato.groceries.features.checkout.orderconfirmation.model.OrderConfirmationData
import com.alrato.sdk.services.orders.model.OrderType

import extensions.notNull

import feedback.DisplayFeedbackAction

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import calendar.OrderCalendar

import logging.Logger

import orderconfirmationstate.OrderConfirmationViewModelState
import orderconfirmationstate.OrderConfirmationViewModelStateFactory

import slots.toOrderType

class OrderConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    viewStateFactory: OrderConfirmationViewModelStateFactory,
    private val alratoCalendar: OrderCalendar,
    private val dispatcherProvider: DispatcherProvider,
    private val calendarEventMessageStateProvider: CalendarEventMessageStateProvider,
    private val displayFeedbackAction: DisplayFeedbackAction,
    private val logger: Logger
) : ViewModel(), OrderConfirmationContract {

    /**
     * Construction fails with IllegalArgumentException if nothing is stored under
     * SAVED_STATE_HANDLE_KEY.
     */
    override val orderData: OrderConfirmationData =
        savedStateHandle.get<OrderConfirmationData>(SAVED_STATE_HANDLE_KEY)
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Created once from orderData, so later changes to the data do not rebuild it.
     */
    override val viewState: MutableStateFlow<OrderConfirmationViewModelState> =
        MutableStateFlow(viewStateFactory.create(orderData))

    /**
     * True when the calendar reports a non-null event id for this order. A mapped LiveData only
     * updates while it is observed, and its value stays null until then.
     */
    override val eventExists: LiveData<Boolean> =
        alratoCalendar.observeEventId(orderId = orderData.orderId).map(NonNullLongPredicate)

    /**
     * Has no replay or buffer, so an action emitted while nothing collects is dropped.
     */
    override val actions = MutableSharedFlow<OrderConfirmationAction>()

    private fun addCalendarEvent(orderData: OrderConfirmationData) {
        // Sends the slot's start date, start time and end time as formatted strings, together with
        // the delivery address.
        alratoCalendar.addEvent(
            orderData.orderId,
            orderData.slotType.toOrderType(),
            datetime.DateTimeFormats.Slot.Formatter.formatDate(orderData.slotStartDateTime),
            datetime.DateTimeFormats.Slot.Formatter.formatTime(orderData.slotStartDateTime),
            datetime.DateTimeFormats.Slot.Formatter.formatTime(orderData.slotEndDateTime),
            orderData.fullAddress
        )
    }

    private fun removeCalendarEvent(orderId: String) {
        alratoCalendar.removeEvent(orderId)
    }

    /**
     * Returns as soon as the coroutine is launched, not when the feedback check finishes.
     */
    override suspend fun checkPostCheckoutAction(actionIds: IntArray, condition: () -> Boolean) {
        viewModelScope.launch(dispatcherProvider.background()) {
            try {
                displayFeedbackAction.execute(actionIds, condition)
            } catch (e: Throwable) {
                // Catches every Throwable, so a failure here is only logged and never reaches the
                // caller.
                logger.e(TAG, e, "Couldn't check to display post checkout action")
            }
        }
    }

    override fun addToCalendar() {
        viewModelScope.launch(dispatcherProvider.background()) {
            // Computed before the try block so the error branch can also use it.
            val orderType: OrderType = orderData.slotType.toOrderType()
            try {
                // A null value counts as "no event", so an unknown state leads to adding the
                // event.
                val removeEvent: Boolean = eventExists.value == true
                val orderId: String = orderData.orderId
                if (removeEvent) {
                    removeCalendarEvent(orderId)
                } else {
                    addCalendarEvent(orderData)
                }
                // addedToCalendar is the inverse of removeEvent, so the message describes the
                // action actually taken.
                val messageState = calendarEventMessageStateProvider.successMessage(addedToCalendar = !removeEvent, orderType)
                logger.d(TAG, message = "onCalendarAction message: $messageState")
                actions.emit(OrderConfirmationAction(messageState))
            } catch (error: Exception) {
                logger.e(TAG, error, "Error adding event to calendar.")
                val alreadyExists = eventExists.value.notNull()
                val messageState =
                    calendarEventMessageStateProvider.errorMessage(alreadyExists, error, orderType)
                actions.emit(OrderConfirmationAction(messageState))
            }
        }
    }

    companion object {
        private const val TAG = "OrderConfirmationViewModel"
        /**
         * Key under which the screen's OrderConfirmationData must be stored in the
         * SavedStateHandle.
         */
        private const val SAVED_STATE_HANDLE_KEY = "order_confirmation_data"
    }
}
