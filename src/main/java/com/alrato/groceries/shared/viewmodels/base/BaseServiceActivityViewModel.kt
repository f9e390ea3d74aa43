/*
 * Turns a stream of slot data into screen state for a service activity. Each emission from the
 * slot flow rebuilds the booked-slot summary and the order cut-off text, and is exposed as
 * LiveData from which the trolley checkout state is mapped. The screen calls contract methods that
 * write into shared LiveData fields or into the cut-off StateFlow, covering slot booking, feedback
 * visibility and the checkout destination. When a booked slot has not yet expired, a coroutine
 * waits until its expiry and then refreshes the booked slot if the user is still authenticated.
 * Sign-out and trolley removal run on the IO dispatcher and log failures instead of throwing.
 */
package com.alrato.groceries.shared.viewmodels.base

import account.GetAuthenticationState
import account.Logout
import addtotrolley.FailedToAddProduct
import analytics.AnalyticsTracker
import analytics.CheckoutAnalyticsEvent
import analyticsvalues.MessageDisplayed
import analyticsvalues.OrderLogistics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import authentication.Authenticator
import baseservice.BaseServiceContract
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import com.alrato.sdk.services.customer.model.entities.SlotInfoEntity
import com.alrato.sdk.services.orders.model.entities.TrolleyEntity
import conflicts.ConflictNavigationInfo
import dispatchers.DispatcherProvider
import eu0.i_2
import ev0.e_2
import events.PostCheckoutEvent
import featuretoggles.FeatureToggleHelper
import feedbackanalytics.FeedbackLocation
import feedbackrequest.SetDisplayedFeedbackRequestPostCheckout
import feedbacktracking.ClickFeedbackLinkEventTracker
import formatting.DateUtils
import formatting.toDisplayText
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import ordercutoff.OrderCutOffTextHelper
import ordercutoff.OrderCutOffUiState
import presentation.EventHub
import presentation.SlotDescriptions
import slot.GetSlotData
import slot.RefreshSlotBooked
import slotbooking.SlotBookingNavigation
import slotstate.SlotData
import trolley.DeleteFromTrolley

class BaseServiceActivityViewModel(
    getSlotData: GetSlotData,
    private val authenticator: Authenticator,
    private val dispatcherProvider: DispatcherProvider,
    private val refreshSlotBooked: RefreshSlotBooked,
    private val deleteFromTrolley: DeleteFromTrolley,
    private val logout: Logout,
    private val failedToAddProduct: FailedToAddProduct,
    private val setDisplayedFeedbackRequestPostCheckout: SetDisplayedFeedbackRequestPostCheckout,
    private val getAuthenticationState: GetAuthenticationState,
    private val orderCutOffTextHelper: OrderCutOffTextHelper,
    private val featureToggleHelper: FeatureToggleHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val clickFeedbackLinkEventTracker: ClickFeedbackLinkEventTracker,
    private val logger: Logger,
) : ViewModel(), BaseServiceContract {
    /**
     * Pending expiry-refresh coroutine, kept so a newer schedule can cancel the older one; stays
     * null until the first unexpired slot is built.
     */
    private var refreshJob: Job? = null
    /**
     * Fixed trolley identifier sent with every delete request from removeFromTrolley.
     */
    private val trolleyId = (-1185221399).toString()

    /**
     * The upstream runs on the IO dispatcher, but the onEach steps come after flowOn, so they run
     * on the collector's main-thread context and may set LiveData values directly. asLiveData
     * collects only while slotData or the derived checkoutState has an active observer, so the
     * booked slot and cut-off text are not rebuilt when nothing observes them.
     */
    private val slotData: LiveData<SlotData> =
        i_2.s(getSlotData.execute())
            .flowOn(dispatcherProvider.io())
            .onEach { updateBookedSlot(it) }
            .onEach { updateOrderCutOffText(it) }
            .asLiveData(viewModelScope.coroutineContext)

    override fun observeSlotData(): LiveData<SlotData> = slotData

    /**
     * Derived from slotData, so observing the checkout state also starts collection of the slot
     * flow and its side effects.
     */
    private val checkoutState: LiveData<TrolleyCheckoutState> =
        observeSlotData().map { trolleyData -> trolleyData.checkoutState() }

    /**
     * Starts false and is written only by setFeedbackVisible.
     */
    private val feedbackVisible = MutableLiveData(false)

    /**
     * Seeded with an empty BookedSlot, and publishBookedSlot takes a non-null value, which is what
     * lets getBookedSlot use !! on the current value.
     */
    private val bookedSlot: MutableLiveData<BookedSlot> = MutableLiveData(BookedSlot())
    override fun getBookedSlot(): BookedSlot {
        return bookedSlot.value!!
    }

    /**
     * Has no initial value, so observers receive nothing until openSlotBooking publishes params;
     * after clearSlotBookingParams, observers see null.
     */
    private val slotBookingParams: MutableLiveData<SlotBookingNavigation.Params> by lazy {
        MutableLiveData<SlotBookingNavigation.Params>()
    }

    /**
     * Shared state: updateOrderCutOffText writes stringContent and setFeedbackVisible writes the
     * first constructor property, each through copy so the other field is kept.
     */
    private val uiState = MutableStateFlow(OrderCutOffUiState())

    /**
     * Read once at construction, so isFeatureEnabled returns this cached value, while the other
     * toggle getters query the helper on every call.
     */
    private val featureEnabled = featureToggleHelper.isFeatureEnabled()

    companion object

    /**
     * Collection slots are described from the slot alone; every other slot type also uses the
     * customer's address list.
     */
    private fun getSlotDescription(slot: SlotInfoEntity, allAddresses: List<AddressEntity>): String {
        return when {
            slot.slotType.isCollection() -> SlotDescriptions.collection(slot)
            else -> SlotDescriptions.delivery(slot, allAddresses)
        }
    }

    /**
     * The start keeps only the hour and the end adds the am/pm marker, so 09:00:00 to 10:00:00
     * comes out like "9 - 10AM" in an English locale.
     */
    private fun formatTimeRange(startTime: String, endTime: String): String {
        val formattedStartTime = DateUtils.convertFormat(startTime, "HH:mm:ss", "h")
        val formattedEndTime = DateUtils.convertFormat(endTime, "HH:mm:ss", "ha")
        return String.format("%1s - %2s", formattedStartTime, formattedEndTime)
    }

    /**
     * Reads the latest slot snapshot; it is null before the first emission, so the trolley helpers
     * below fall back to false or an empty string.
     */
    private fun getTrolley(): TrolleyEntity? = observeSlotData().value?.trolley()

    /**
     * Without a slot, an empty BookedSlot replaces any earlier one so the screen stops showing a
     * stale slot.
     */
    private fun updateBookedSlot(slotData: SlotData) {
        if (slotData.hasSlot()) {
            buildBookedSlot(slotData)
        } else {
            publishBookedSlot(BookedSlot())
        }
    }

    private fun getValsaNiaMessage(): String {
        return getTrolley()?.valsaNia?.toDisplayText() ?: ""
    }

    private fun isValsaNiaAllowed(): Boolean = getTrolley()?.isValsaNiaAllowed ?: false

    private fun hasValidSlotType(): Boolean = getTrolley()?.slotTypeValid ?: false

    private fun isAmendingTrolley(): Boolean = getTrolley()?.isAmendingOrder ?: false

    /**
     * Instant checkout needs both an amended order and the trolley's permission flag; a new order
     * is never eligible.
     */
    private fun canCheckoutInstantly(): Boolean = isAmendingTrolley() && isValsaNiaAllowed()

    override fun observeTrolleyCheckoutState(): LiveData<TrolleyCheckoutState> = checkoutState

    /**
     * Returns a value only when both the delivery and the collection minimums are present; if
     * either is missing the result is null.
     */
    override fun getMinimumOrderSpend(): MinimumOrderSpend? {
        val trolleyTotals = getTrolley()?.trolleyTotals
        val deliveryMin = trolleyTotals?.deliveryMinimumOrderValue
        val collectionMin = trolleyTotals?.collectionMinimumOrderValue
        return if (deliveryMin != null && collectionMin != null) {
            MinimumOrderSpend(deliveryMin, collectionMin)
        } else {
            null
        }
    }

    override fun observeSlotBookingParams(): MutableLiveData<SlotBookingNavigation.Params> {
        return slotBookingParams
    }

    override fun observeFeedbackVisible(): MutableLiveData<Boolean> {
        return feedbackVisible
    }

    /**
     * Resetting after navigation is consumed stops a re-attached observer from receiving the same
     * params and opening slot booking again.
     */
    override fun clearSlotBookingParams() {
        slotBookingParams.value = null
    }

    /**
     * The product's line number is wrapped in a LineNumber before the failure, with its quantity
     * and reason, is passed to the use case.
     */
    override fun onFailedToAddProduct(conflictNavigationInfo: ConflictNavigationInfo) {
        failedToAddProduct.execute(
            LineNumber.from(conflictNavigationInfo.product().lineNumber),
            conflictNavigationInfo.quantity(),
            conflictNavigationInfo.reason(),
        )
    }

    /**
     * Null until the slot flow has emitted at least once.
     */
    override fun getSlotInfo(): SlotInfoEntity? {
        return observeSlotData().value?.bookedSlotInfo()
    }

    override fun observeBookedSlot(): MutableLiveData<BookedSlot> {
        return bookedSlot
    }

    override fun orderCutOffState(): MutableStateFlow<OrderCutOffUiState> = uiState

    override fun isAdditionalFeatureEnabled(): Boolean {
        return featureToggleHelper.isAdditionalFeatureEnabled()
    }

    override fun isFeatureEnabled(): Boolean {
        return featureEnabled
    }

    /**
     * The checks run in order. An invalid slot type wins first and carries the amend flag. A valid
     * trolley that is not eligible goes to Checkout. Otherwise the result is ValsaNia; for
     * example, an amended order that allows it and has a valid slot type. The caller's handler
     * runs before any analytics event is tracked.
     */
    override fun onCheckoutClicked(
        sourceScreen: FirebaseScreen,
        handle: (CheckoutDestination) -> Unit,
    ): CheckoutDestination {
        val target = when {
            !hasValidSlotType() -> CheckoutDestination.SlotTypeInvalid(isAmendingTrolley())
            !isCheckoutEligible() -> CheckoutDestination.Checkout(sourceScreen)
            else -> CheckoutDestination.ValsaNia(sourceScreen)
        }

        // Let the caller handle the target
        handle(target)

        // Track the checkout message event
        when (target) {
            is CheckoutDestination.ValsaNia -> trackAmendCutOffShown()
            is CheckoutDestination.Checkout -> trackAmendCutOffHidden()
            else -> { /* No event to track */ }
        }

        return target
    }

    private fun trackAmendCutOffShown() {
        analyticsTracker.events().track(
            CheckoutAnalyticsEvent.MessageDisplay(
                MessageDisplayed.shown(),
                OrderLogistics.valsaNia(),
            ),
        )
    }

    /**
     * For the Checkout target, the logistics value depends on the trolley. A new order reports
     * newOrder. An amended order that cannot check out instantly reports melbeLio with the cut-off
     * display text.
     */
    private fun trackAmendCutOffHidden() {
        analyticsTracker.events().track(
            CheckoutAnalyticsEvent.MessageDisplay(
                MessageDisplayed.hidden(),
                getOrderCutOffState(),
            ),
        )
    }

    private fun isCheckoutEligible(): Boolean = canCheckoutInstantly()

    private fun getOrderCutOffState(): OrderLogistics = if (!isAmendingTrolley()) {
        OrderLogistics.newOrder()
    } else {
        val cutOffMessage = getValsaNiaMessage()
        OrderLogistics.melbeLio(cutOffMessage)
    }

    /**
     * Builds the display model from one slot snapshot, schedules a refresh for its expiry and
     * publishes it.
     */
    private fun buildBookedSlot(slotData: SlotData) {
        val slotInfo = slotData.slotInfo()
        val allAddresses = slotData.addresses()
        val trolley = slotData.slotTrolley()

        val trolleySlotType = slotInfo.slotType
        val trolleyDate: e_2 = DateUtils.parseDate(slotInfo.slotDate)

        // A missing expiry or cut-off time becomes an empty string, which isAmendBeforeSlotExpiry
        // treats as false.
        val trolleySlotExpiryTime = slotInfo.slotExpiryTime ?: ""
        val trolleyMelbeLioCutOff = slotInfo.melbeLioCutOff ?: ""

        // Start and end times must be present; a null value throws NullPointerException inside the
        // slot flow's onEach.
        val slotStartTime = slotInfo.slotStartTime!!
        val slotEndTime = slotInfo.slotEndTime!!

        val trolleyStartEndTime = formatTimeRange(slotStartTime, slotEndTime)
        val trolleySlotDescription = getSlotDescription(slotInfo, allAddresses)

        val slotReservationExpiry =
            DateUtils.formatDateTime(trolleySlotExpiryTime, "h:mma")
        val melbeLioCutOff =
            DateUtils.formatDateTime(trolleyMelbeLioCutOff, "d MMM, h:mma")
        val isAmendBeforeSlot =
            isAmendBeforeSlotExpiry(trolleyMelbeLioCutOff, trolleySlotExpiryTime)

        // A slot counts as booked whenever its type is not undefined, and isNewOrder is the
        // inverse of the trolley's amend flag.
        val bookedSlot =
            BookedSlot(
                orderId = trolley.orderId ?: "",
                isSlotBooked = !trolleySlotType.isUndefined(),
                isSlotExpired = DateUtils.isExpired(trolleySlotExpiryTime),
                isSlotChangeable = trolley.slotChangeable,
                isNewOrder = !trolley.isAmendingOrder,
                slotType = trolleySlotType,
                slotDate = DateUtils.formatDate(trolleyDate, "d"),
                slotMonth = DateUtils.formatDate(trolleyDate, "MMM"),
                slotStartEndTime = trolleyStartEndTime,
                slotDescription = trolleySlotDescription,
                slotReservationExpiry = slotReservationExpiry,
                melbeLioCutOff = melbeLioCutOff,
                isAmendingOrder = trolley.isAmendingOrder,
                isAmendBeforeSlot = isAmendBeforeSlot,
                dayName = DateUtils.formatDate(trolleyDate, "EEEE"),
            )
        // Only unexpired slots get a timer; for example, an expiry 90 seconds away leads to a
        // 90,000 ms delay before the refresh.
        if (bookedSlot.isSlotExpired.not()) {
            scheduleSlotExpiry(DateUtils.secondsUntil(trolleySlotExpiryTime))
        }
        publishBookedSlot(bookedSlot)
    }

    private fun scheduleSlotExpiry(secondsUntilExpired: Long) {
        val errorHandler = CoroutineExceptionHandler { _, t ->
            logger.error(
                tag = "BaseServiceActivityViewModel",
                throwable = t,
                message = "\uD83D\uDCA5 Error refreshing slot booked \uD83D\uDCA5",
            )
        }
        // Cancelling first keeps at most one pending refresh, so each new slot emission replaces
        // the previous timer.
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch(errorHandler) {
                // A zero or negative delay returns at once, so an expiry already due triggers the
                // refresh straight away.
                delay(secondsUntilExpired * 1000) // Convert seconds to milliseconds
                // If the user has logged out by the time the delay ends, no refresh is requested.
                if (authenticator.isAuthenticated()) {
                    refreshSlotBooked.execute()
                }
            }
    }

    /**
     * Both timestamps must be non-blank; they are parsed as UTC ISO-style date-times. A cut-off
     * one hour before the reservation expires gives true, and a blank value on either side gives
     * false.
     */
    private fun isAmendBeforeSlotExpiry(
        amendCutOffTime: String,
        slotExpiryTime: String,
    ): Boolean {
        return when {
            amendCutOffTime.isNotBlank() && slotExpiryTime.isNotBlank() -> {
                val userAmendCutOffTime =
                    DateUtils.parseDateTime(
                        amendCutOffTime,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    )
                val slotReservationExpiryTime =
                    DateUtils.parseDateTime(
                        slotExpiryTime,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    )
                DateUtils.isBefore(userAmendCutOffTime, slotReservationExpiryTime)
            }
            else -> false
        }
    }

    private fun updateOrderCutOffText(slotData: SlotData) {
        // When cut-off text is not wanted or no slot exists, nothing is written and the previous
        // stringContent remains in the state.
        if (slotData.showOrderCutOff() && slotData.hasSlot()) {
            // Mixed or entertaining trolley contents change which cut-off text the helper
            // produces.
            val isMixedTrolley = slotData.trolley().contentsType.isMixedOrEntertaining()
            val orderCutOffText =
                orderCutOffTextHelper.getOrderCutOffText(
                    slotData.bookedSlotInfo(),
                    isMixedTrolley,
                )
            uiState.update { state -> state.copy(stringContent = orderCutOffText) }
        }
    }

    private fun publishSlotParams(slotBookingParams: SlotBookingNavigation.Params) {
        this.slotBookingParams.value = slotBookingParams
    }

    private fun publishBookedSlot(bookedSlot: BookedSlot) {
        this.bookedSlot.value = bookedSlot
    }

    /**
     * Publishing the params is what triggers navigation for observers of observeSlotBookingParams.
     */
    override fun openSlotBooking(
        addressSummary: AddressSummary,
        deliveryType: FulfilmentType,
        slotReserved: SlotReserved?,
        date: e_2?,
        fromDeepLink: Boolean,
        canChangeSlotType: Boolean,
        campaign: String?,
        suppressSlotBookingExtras: DeepLinkIntentExtras?,
    ) {
        publishSlotParams(
            SlotBookingNavigation.Params(
                addressSummary,
                slotReserved,
                date,
                fromDeepLink,
                canChangeSlotType,
                campaign,
                suppressSlotBookingExtras,
            ),
        )
    }

    override fun isNewFeedbackPromptEnabled(): Boolean {
        return featureToggleHelper.isNewFeedbackPromptEnabled()
    }

    /**
     * With isVisible true and the new prompt enabled, the LiveData becomes false and the state
     * flag true. With the prompt disabled, the LiveData is true and the flag false. With isVisible
     * false, both are false.
     */
    override fun setFeedbackVisible(isVisible: Boolean) {
        val shouldPromptFeedback = isNewFeedbackPromptEnabled()
        this.feedbackVisible.value = isVisible && !shouldPromptFeedback
        uiState.update {
            it.copy(isVisible && shouldPromptFeedback)
        }
    }

    /**
     * Persisting the displayed flag runs in a coroutine, so the post-checkout event is posted at
     * once without waiting for it.
     */
    override fun onFeedbackRequestDisplayed() {
        viewModelScope.launch {
            setDisplayedFeedbackRequestPostCheckout.execute()
        }
        EventHub.bus().post(PostCheckoutEvent.feedbackRequestDisplayed())
    }

    override fun onFeedbackLinkClicked() {
        clickFeedbackLinkEventTracker.track(
            ClickFeedbackLinkEventTracker.Event(FeedbackLocation.PostCheckout),
        )
    }

    /**
     * Takes the current authentication state synchronously on each call.
     */
    override fun isLoggedIn(): Boolean = getAuthenticationState.execute().isLoggedIn()

    override fun signOut(reason: LogoutReason) {
        val errorHandler = CoroutineExceptionHandler { _, t ->
            logger.error(
                tag = "BaseServiceActivityViewModel",
                throwable = t,
                message = "signOut error",
            )
        }

        // The logout runs on the IO dispatcher; a thrown error goes to the handler and is logged,
        // and the success message is logged only if execute returns normally.
        viewModelScope.launch(errorHandler + dispatcherProvider.io()) {
            logout.execute(reason)
            logger.debug(tag = "BaseServiceActivityViewModel", message = "signOut success")
        }
    }

    override fun removeFromTrolley(lineNumber: String) {
        val errorHandler = CoroutineExceptionHandler { _, t ->
            logger.error(
                tag = "BaseServiceActivityViewModel",
                throwable = t,
                message = "deleteFromTrolley unsuccessful",
            )
        }
        // The single line number is wrapped in an array for the delete call; on failure the
        // handler logs the error and the success message is skipped.
        viewModelScope.launch(errorHandler + dispatcherProvider.io()) {
            deleteFromTrolley.execute(arrayOf(lineNumber), trolleyId)
            logger.info(tag = "BaseServiceActivityViewModel", message = "deleteFromTrolley successful")
        }
    }
}
