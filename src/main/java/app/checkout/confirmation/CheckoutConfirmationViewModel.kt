/*
 * Drives the order-confirmation screen: it reads the confirmed order from saved state, builds a
 * view state from it, and toggles that order's calendar event. viewState combines the order with
 * an in-progress flag set by the UI, while hasCalendarEvent watches the calendar for an event id.
 * Calendar work runs on the IO dispatcher and reports its outcome as one-shot messages on events;
 * notification analytics come from the delegated tracker.
 */
package app.checkout.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.calendar2.OrderCalendarManager
import app.core.booleans.isNotTrue
import app.datetime.DateFormatterUtils
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.feedback3.FeedbackDialogDisplayer
import app.notifications.NotificationAnalytics
import app.notifications.NotificationAnalyticsTracker
import app.payment.PaymentConfirmationScreen
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.checkout.confirmation.CalendarEventMessageAction
import com.alrato.groceries.features.checkout.confirmation.CalendarEventStateFactory
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import conflict.extensions.toOrderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import orderconfirmation.OrderConfirmationViewStateFactory

class CheckoutConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    viewStateProvider: OrderConfirmationViewStateFactory,
    private val alratoCalendar: OrderCalendarManager,
    private val dispatcherProvider: DispatcherProvider,
    private val calendarEventMessageStateProvider: CalendarEventStateFactory,
    private val displayFeedbackAction: FeedbackDialogDisplayer,
    private val featureToggleHelper: FeatureToggleHelper,
    private val allowNotificationsEventsDelegate: NotificationAnalyticsTracker,
    private val closePaymentConfirmationClickEventTracker: PaymentConfirmationScreen,
    private val logger: Logger
) : ViewModel(), NotificationAnalytics by allowNotificationsEventsDelegate {

    companion object {
        private const val TAG = "ConfirmationViewModel"
    }

    /**
     * requireNotNull throws IllegalArgumentException during construction if the saved state lacks
     * this key.
     */
    val orderConfirmationData =
        requireNotNull(savedStateHandle.get<OrderConfirmationData>("order_confirmation_data"))

    private val orderConfirmationFlow = MutableStateFlow(orderConfirmationData)

    private val calendarActionInProgress = MutableStateFlow(false)
    /**
     * The opt-in message shows only while the marketing toggle is on and a calendar action is
     * flagged; until the first combined value arrives, the state is built from the saved data with
     * that argument omitted.
     */
    val viewState = orderConfirmationFlow.combine(calendarActionInProgress) { viewState, calendarActionInProgress ->
        viewStateProvider.toViewState(
            viewState,
            showNotificationsOptInMessage = featureToggleHelper.isOrderConfirmationMarketingOptIn && calendarActionInProgress
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        viewStateProvider.toViewState(data = orderConfirmationData)
    )
    /**
     * As mapped LiveData, this holds a value only after the calendar source has emitted while
     * observed.
     */
    val hasCalendarEvent = alratoCalendar.observeCalendarEventId(orderConfirmationData.orderId).map {
        it != null
    }

    /**
     * With no replay, a message emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val mutableEvents = MutableSharedFlow<CalendarEventMessageAction>(0)
    val events: Flow<CalendarEventMessageAction> = mutableEvents

    private fun addOrderToCalendarInternal(orderData: OrderConfirmationData) {
        // The scoped formatter turns the start time into the event date and the start and end
        // times into time strings.
        with(DateFormatterUtils.SlotDateUtils.SlotTimeFormatter) {
            alratoCalendar.addOrderToCalendar(
                orderId = orderData.orderId,
                orderType = orderData.slotType.toOrderType(),
                date = formatZonedDateOnly(orderData.slotStartDateTime),
                startTime = formatZonedTimeWith(orderData.slotStartDateTime),
                endTime = formatZonedTimeWith(orderData.slotEndDateTime),
                location = orderData.fullAddress
            )
        }
    }

    private fun deleteCalendarEvent(orderId: String) {
        alratoCalendar.deleteCalendarEvent(orderId)
    }

    fun launchAddToCalendar() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val type = orderConfirmationData.slotType.toOrderType()
            try {
                // A null value, such as before any emission, counts as no event, so the order is
                // added.
                val hasEvent = hasCalendarEvent.value == true
                when {
                    hasEvent -> deleteCalendarEvent(orderConfirmationData.orderId)
                    else -> addOrderToCalendarInternal(orderConfirmationData)
                }
                // added mirrors the branch taken, for example an existing event gives a deleted
                // message with added false.
                val message = calendarEventMessageStateProvider.getEventState(
                    added = !hasEvent,
                    orderType = type
                )
                logger.logDebug(TAG, message = "onCalendarAction message: $message")
                mutableEvents.emit(CalendarEventMessageAction(message))
            } catch (e: Exception) {
                logger.logError(TAG, e, "Error adding event to calendar.")
                // The error message rereads the flag, and isNotTrue treats null as an add attempt.
                val message = calendarEventMessageStateProvider.getErrorState(
                    isAddEvent = hasCalendarEvent.value.isNotTrue(),
                    throwable = e,
                    orderType = type
                )

                mutableEvents.emit(CalendarEventMessageAction(message))
            }
        }
    }

    suspend fun checkPostCheckoutAction(
        flowStatuses: IntArray,
        isEligible: () -> Boolean
    ) {
        // The call returns as soon as this job starts; any throwable from the dialog check is
        // logged instead of propagating.
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                displayFeedbackAction.displayIfRequired(flowStatuses, isEligible)
            } catch (throwable: Throwable) {
                logger.logError(TAG, message = "Couldn't check to display post checkout action", throwable = throwable)
            }
        }
    }

    fun setCalendarActionInProgress(show: Boolean) {
        // Setting the same value again does not re-emit, since the state flow skips equal values.
        calendarActionInProgress.update { show }
    }

    fun trackClosePaymentConfirmation() {
        closePaymentConfirmationClickEventTracker.trackEvent(
            analyticsEvent = PaymentConfirmationScreen.PaymentConfirmationDone()
        )
    }

    fun requestNotifications() {
        // Enable clicks go straight to the same tracker that supplies this class's
        // NotificationAnalytics members.
        allowNotificationsEventsDelegate.onEnableClicked()
    }
}
