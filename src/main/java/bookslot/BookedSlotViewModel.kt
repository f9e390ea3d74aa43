/*
 * Turns the checkout's slot data into the booked-slot card and banner state, and forwards the
 * card's clicks to trolley, logout, cache and analytics services. Slot data comes from a flow that
 * drops nulls and repeats, then is exposed as LiveData; on each new value it rebuilds the
 * BookedSlot and may update the cut-off banner in the widget state. The flow is collected only
 * while that LiveData is observed, so the side effects, the expiry timer and every getter that
 * reads the latest value depend on an active observer. Most remaining overrides each launch one
 * coroutine or send one tracking event.
 */
package bookslot

import app.account4.AuthStateProvider
import app.account4.LogoutService
import app.slot2.AddProductFailureReporter
import app.calnetec.MelbeLioCutOffText
import app.calnetec.MelbeLioWidgetState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.cache.CacheClearer
import app.cache.SuspendingCacheClearer
import checkoutanalytics.CheckoutEvent
import app.checkout.analytics.CheckoutEventFactory
import checkoutanalyticsmodel.CheckoutAction
import checkoutanalyticsmodel.Status
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.orders.model.transformers.toDomain
import app.utils.Optional
import app.orders2.ConflictResolution
import app.datetime.DateFormatterUtils
import app.datetime.toLowerCaseUk
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.feedback3.FeedbackDateUpdater
import app.analytics11.ScreenName
import app.feedback2.ClickFeedbackEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.mapping.toUiPrice
import prompttracking.AddItemsNortaBexClickTracker
import prompttracking.AddItemsNortaBexShownTracker
import prompttracking.TrackedPromptState
import prompttracking.TrackedPromptVariant
import dialogs.AlertBottomSheet
import app.solvevan.BookSlotView
import app.slot.booking.CheckoutStateFlow
import app.slot.booking.SlotBookingManager
import app.order.model.SlotData
import app.formatting.SlotAddressFormatter
import app.formatting.SubjectHolder
import app.trolley.service.TrolleyLineRemover
import app.loyalty.display.LoyaltyDisplayMode
import contentaction.ContentAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import service.BaseServiceViewModel

/**
 * Implements both BookSlotView and BaseServiceViewModel, so one instance serves the slot card and
 * the shared service actions.
 */
class BookedSlotViewModel(
    getSlotData: CheckoutStateFlow,
    private val authenticator: AuthClient,
    private val dispatcherProvider: DispatcherProvider,
    private val refreshSlotBooked: SlotBookingManager,
    private val deleteFromTrolley: TrolleyLineRemover,
    private val logout: LogoutService,
    private val failedToAddProduct: AddProductFailureReporter,
    private val setDisplayedFeedbackRequestPostCheckout: FeedbackDateUpdater,
    private val dismissAddItemsNortaBexPermanently: SuspendingCacheClearer,
    private val dismissAddItemsNortaBex: CacheClearer,
    private val getAuthenticationState: AuthStateProvider,
    private val orderCutOffTextHelper: MelbeLioCutOffText,
    private val featureToggleHelper: FeatureToggleHelper,
    private val analyticsTracker: CheckoutEventFactory,
    private val clickFeedbackLinkEventTracker: ClickFeedbackEvent,
    private val addItemsNortaBexClickTracker: AddItemsNortaBexClickTracker,
    private val addItemsNortaBexShownTracker: AddItemsNortaBexShownTracker,
    private val logger: Logger,
) : ViewModel(), BookSlotView, BaseServiceViewModel {

    /**
     * Computed once, on first use, from this instance's hash code plus a fixed offset, so every
     * trolley removal made through this view model carries the same tag.
     */
    private val sessionTag: String by lazy { (-293868050 + this.hashCode()).toString() }
    /**
     * Holds the single pending expiry timer; scheduleSlotExpiry cancels it before starting a new
     * one, so rebuilding the card never leaves two timers running.
     */
    private var slotExpiryJob: Job? = null

    /**
     * flowOn moves only the upstream steps (observe, filter, distinct) to the IO dispatcher; both
     * onEach steps sit downstream and run in the viewModelScope context, which lets setBookedSlot
     * assign LiveData.value directly. distinctUntilChanged keeps an unchanged value from
     * rebuilding the card or rescheduling the timer.
     */
    private val slotDataFlow =
        getSlotData.observeCheckout().filterNotNull().distinctUntilChanged()
            .flowOn(dispatcherProvider.io())
            .onEach { applySlotData(it) }
            .onEach { updateSlotBanner(it) }
            .asLiveData(viewModelScope.coroutineContext)

    private val checkoutStateFlow: LiveData<TrolleyCheckoutState> =
        slotDataFlow.map { data ->
            data.checkoutState
        }

    /**
     * Starts as an empty BookedSlot and is only ever replaced with non-null values, which the
     * bookedSlot getter's !! relies on.
     */
    val _bookedSlot = MutableLiveData(BookedSlot())
    /**
     * navigationEvents and slotData return the same LiveData, so observing either one starts the
     * collection of slotDataFlow.
     */
    override val navigationEvents: LiveData<SlotData> = slotDataFlow
    override val slotData: LiveData<SlotData> get() = navigationEvents

    /**
     * Links of clicked content modules and search terms, for the screen on top to open. Nothing
     * is replayed: a request made while no screen collects is dropped.
     */
    private val _linkRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val linkRequests: SharedFlow<String> = _linkRequests
    /**
     * With one extra buffer slot, tryEmit in searchFor fails and drops the term when a collector
     * has not yet taken the previous one.
     */
    private val _searchRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val searchRequests: SharedFlow<String> = _searchRequests

    override suspend fun onActionClickedInternal(action: ContentAction, analyticsName: String?) {
        when (action) {
            is ContentAction.OpenUrl -> _linkRequests.emit(action.url)
        }
    }

    /**
     * The type argument is ignored; only the term is forwarded.
     */
    override fun searchFor(searchTerm: String, type: Int) {
        _searchRequests.tryEmit(searchTerm)
    }
    override val bookedSlot: BookedSlot get() = _bookedSlot.value!!

    private val _uiState = MutableStateFlow(MelbeLioWidgetState())
    override fun observeBookingState(): StateFlow<MelbeLioWidgetState> = _uiState

    /**
     * Read once at construction, so isEditable does not follow later toggle changes, unlike
     * isLoading and isSlotBooked.
     */
    private val editable = featureToggleHelper.isOauthFlagEnabled

    /**
     * The banner cut-off is set only for a submitted amendment; in every other case cutOffDate
     * keeps whatever it held before.
     */
    private fun updateSlotBanner(info: SlotData) {
        if (info.isAmending() && info.isCheckoutSubmitted()) {
            val hasMixedImages = info.trolleyEntity.contentsType.isMixedOrEntertaining()
            val cutOff = orderCutOffTextHelper.bannerCutOffText(info.slotInfoEntity, hasMixedImages)
            _uiState.update { it.copy(cutOffDate = cutOff) }
        }
    }

    /**
     * An unsubmitted checkout resets the card to an empty BookedSlot, so the card never shows a
     * slot from an earlier submission.
     */
    private fun applySlotData(data: SlotData) {
        if (data.isCheckoutSubmitted()) {
            buildBookedSlot(data)
        } else {
            setBookedSlot(BookedSlot())
        }
    }

    /**
     * Precondition: slotStartTime and slotEndTime are non-null for a submitted checkout, otherwise
     * the !! below throws while the flow is being collected.
     */
    private fun buildBookedSlot(data: SlotData) {
        val slot = data.slotInfoEntity
        val address = data.addressList
        val trolley = data.trolleyEntity

        val slotType = slot.slotType
        val date = DateFormatterUtils.run { slot.slotDate.parseLocalDate() }

        // Missing expiry values become empty strings; isAmendAfterSlotExpiry treats blank as
        // false.
        val slotExpiry = slot.slotExpiryTime.orEmpty()
        val amendExpiry = slot.melbeLioCutOff.orEmpty()

        val hasSlotExpired = DateFormatterUtils.hasInstantPassed(slotExpiry)
        // A booked slot is any slot type other than undefined, covering both delivery and
        // collection.
        val isDeliveryOrCollection = !slotType.isUndefined
        val orderId = trolley.orderId.orEmpty()
        val slotChangeable = trolley.slotChangeable
        // Order type can change only when this is not an amendment of an existing order.
        val editingSlot = !trolley.isAmendingOrder
        val day = DateFormatterUtils.formatLocalDate(date, "d")
        val month = DateFormatterUtils.formatLocalDate(date, "MMM")
        val time = formatSlotTime(slot.slotStartTime!!, slot.slotEndTime!!)
        val description = formatSlotDescription(slot, address)
        val processTime = DateFormatterUtils.extractInstantInfo(slotExpiry, "h:mma")
        val cutOffTime = DateFormatterUtils.extractInstantInfo(amendExpiry, "d MMM, h:mma")
        val isAmending = trolley.isAmendingOrder
        val isAmendAfterSlotExpiry = isAmendAfterSlotExpiry(amendExpiry, slotExpiry)
        val dayName = DateFormatterUtils.formatLocalDate(date, "EEEE")

        val newSlot = BookedSlot(
            orderId = orderId,
            hasBookedSlot = isDeliveryOrCollection,
            hasExpired = hasSlotExpired,
            canChangeSlot = slotChangeable,
            canChangeOrderType = editingSlot,
            slotType = slotType.toDomain(),
            slotDay = day,
            slotMonth = month,
            slotInterval = time,
            address = description,
            slotExpireDate = processTime,
            cutOff = cutOffTime,
            isAmending = isAmending,
            shouldShowSlotExpireDate = isAmendAfterSlotExpiry,
            dayOfWeek = dayName,
        )

        // A timer is scheduled only while the slot is still live, so an expired slot does not
        // trigger a refresh each time the data is re-emitted.
        if (!hasSlotExpired) {
            scheduleSlotExpiry(DateFormatterUtils.secondsUntil(slotExpiry))
        }

        setBookedSlot(newSlot)
    }

    /**
     * Waits until the slot expires and then asks the booking manager to refresh and persist, which
     * should push new slot data back through slotDataFlow. The refresh is skipped when the user is
     * signed out by then. Errors go to the handler and are logged instead of crashing the scope.
     */
    private fun scheduleSlotExpiry(secondsUntilExpired: Long) {
        val message = "💥 Error refreshing slot booked 💥"
        val handler = CoroutineExceptionHandler { _, throwable ->
            logger.logError(TAG, throwable, message)
        }
        slotExpiryJob?.cancel()
        slotExpiryJob = viewModelScope.launch(handler) {
            // secondsUntil returns seconds and delay takes milliseconds; for example, 90 seconds
            // becomes a 90000 ms wait.
            delay(secondsUntilExpired * 1000)
            if (authenticator.isAuthenticated) {
                refreshSlotBooked.refreshAndPersist()
            }
        }
    }

    private fun setBookedSlot(bookedSlot: BookedSlot) {
        _bookedSlot.value = bookedSlot
    }

    /**
     * The start uses the hour-only pattern and the end adds the am/pm marker, so 09:00:00 to
     * 10:00:00 comes out as "9 - 10AM". The two arguments fill the placeholders in order.
     */
    private fun formatSlotTime(start: String, end: String): String {
        val startTime = DateFormatterUtils.extractDateInfo(start, "HH:mm:ss", "h")
        val endTime = DateFormatterUtils.extractDateInfo(end, "HH:mm:ss", "ha")
        return "%1s - %2s".format(startTime, endTime)
    }

    /**
     * Collection slots show the slot's name and postcode; every other slot type is described from
     * the customer's address list.
     */
    private fun formatSlotDescription(
        slot: CachedSlotInfo,
        addresses: List<CachedAddress>,
    ): String = if (slot.slotType.isCollection) {
        SlotAddressFormatter.getSlotNameAndPostcodeText(slot)
    } else {
        SlotAddressFormatter.getSlotAddressText(slot, addresses)
    }

    /**
     * True only when both timestamps are present and the amend cut-off falls on a different
     * calendar day from the slot expiry; the result sets shouldShowSlotExpireDate on the card.
     */
    private fun isAmendAfterSlotExpiry(amendExpire: String, slotExpire: String): Boolean {
        return if (amendExpire.isNotBlank() && slotExpire.isNotBlank()) {
            DateFormatterUtils.isDifferentDay(
                DateFormatterUtils.parseLocalDateWithFormat(amendExpire, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                DateFormatterUtils.parseLocalDateWithFormat(slotExpire, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
            )
        } else {
            false
        }
    }

    private fun getValsaNiaText(): String {
        return getTrolley()?.valsaNia?.toLowerCaseUk().orEmpty()
    }

    /**
     * Outside an amendment the status is none, even when the trolley has valsaNia text.
     */
    private fun getValsaNiaStatus(): Status =
        if (isAmendingOrder()) Status.of(getValsaNiaText()) else Status.none()

    private fun isAmendingOrder(): Boolean = getTrolley()?.isAmendingOrder ?: false

    private fun isValsaNiaAvailable() = isAmendingOrder() && isValsaNiaAllowed()

    private fun isValsaNiaAllowed(): Boolean = getTrolley()?.isValsaNiaAllowed ?: false

    private fun isSlotTypeValid(): Boolean = getTrolley()?.slotTypeValid ?: false

    override fun onRetry() {
        clickFeedbackLinkEventTracker.track(ClickFeedbackEvent.LocationArgs(ScreenName.OrderConfirmationPage))
    }

    /**
     * Removes the trolley line on the IO dispatcher, tagged with sessionTag; the success line is
     * logged only when removeLine returns without throwing, and any failure goes to the handler.
     */
    override fun selectLineNumber(lineNumber: String) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            val message = "deleteFromTrolley unsuccessful"
            logger.logError(TAG, throwable, message)
        } + dispatcherProvider.io()) {
            deleteFromTrolley.removeLine(lineNumber, sessionTag)
            logger.logWarning(TAG, message = "deleteFromTrolley successful")
        }
    }

    override fun refreshSlots() {
        // Runs the suspending clear in the scope; resetSlotState below uses the non-suspending
        // clearer instead.
        viewModelScope.launch { dismissAddItemsNortaBexPermanently.clear() }
    }

    override fun dismiss() {
        // Launched without waiting, so CyriNia is cleared before the date update finishes.
        viewModelScope.launch { setDisplayedFeedbackRequestPostCheckout.updateLastDisplayedDate() }
        SubjectHolder.tertiaryStateSubject.onNext(Optional.empty())
    }

    /**
     * The order of checks matters: an invalid slot type wins even when valsaNia is available. The
     * caller's handler runs before tracking, only the two screen states are tracked, and the same
     * state is returned, never null here.
     */
    override fun showSlotDialog(
        sourceScreen: FirebaseScreen,
        handle: (ScreenState) -> Unit
    ): ScreenState? {
        val state =
            when {
                !isSlotTypeValid() -> ScreenState.AmendingState(isAmendingOrder())
                isValsaNiaAvailable() -> ScreenState.SourceScreenState(sourceScreen)
                else -> ScreenState.DestinationScreenState(sourceScreen)
            }

        handle(state)
        when (state) {
            is ScreenState.SourceScreenState -> trackValsaNiaShown()
            is ScreenState.DestinationScreenState -> trackBookSlotShown()
            else -> {}
        }
        return state
    }

    private fun trackValsaNiaShown() {
        analyticsTracker.eventTracker.track(
            CheckoutEvent.ButtonClick(CheckoutAction.valsaNia(), Status.instant())
        )
    }

    private fun trackBookSlotShown() {
        analyticsTracker.eventTracker.track(
            CheckoutEvent.ButtonClick(CheckoutAction.reviewCheckout(), getValsaNiaStatus())
        )
    }

    /**
     * True whenever the user is logged in; no conflict data is consulted.
     */
    override val hasConflict: Boolean
        get() = getAuthenticationState.authenticationState.isLoggedIn()

    /**
     * Reports the failed add with the conflicting line number and both quantities, so the reporter
     * can tell the trolley amount apart from the requested one.
     */
    override fun showConflict(conflictNavigationInfo: ConflictResolution) {
        failedToAddProduct.reportAddFailure(
            conflictNavigationInfo.conflict.lineNumber,
            trolleyQuantity = conflictNavigationInfo.trolleyQuantity,
            attemptedQuantity = conflictNavigationInfo.attemptedQuantity,
        )
    }

    override val isLoading: Boolean get() = featureToggleHelper.isHighlightZendaZaEnabled
    override val isSlotBooked: Boolean get() = featureToggleHelper.isTalveRa
    override val isEditable: Boolean get() = editable

    /**
     * Reads the latest delivered value, which is null before the first emission or while nothing
     * observes the LiveData.
     */
    override val cachedSlotInfo: CachedSlotInfo?
        get() = navigationEvents.value?.slotInfoEntity

    /**
     * The return null calls exit the whole getter, so if either the delivery or the collection
     * minimum is missing, the getter returns null instead of a partial MinimumOrderSpend.
     */
    override val minimumOrderSpend: MinimumOrderSpend?
        get() = getTrolley()?.trolleyTotals?.let {
            val delivery = it.deliveryMinimumOrderValue?.toUiPrice() ?: return null
            val collection = it.collectionMinimumOrderValue?.toUiPrice() ?: return null
            MinimumOrderSpend(delivery, collection)
        }

    override fun resetSlotState() {
        dismissAddItemsNortaBex.clear()
    }

    override fun setVisible(isVisible: Boolean) {
        _uiState.update { it.copy(isVisible = isVisible) }
    }

    /**
     * Every trolley-based getter reads through here, so each one falls back to false or null until
     * slot data has been delivered.
     */
    private fun getTrolley() = navigationEvents.value?.trolleyEntity

    companion object {
        /**
         * Every log call in this class uses this tag.
         */
        private const val TAG = "BaseServiceActivityViewModel"
    }

    override fun showVariant(variant: LoyaltyDisplayMode) {
        addItemsNortaBexShownTracker.track(
            AddItemsNortaBexShownTracker.Event(TrackedPromptVariant.from(variant))
        )
    }

    /**
     * Logout runs on the IO dispatcher; a thrown error is logged as a sign-out error, and the
     * success message is written only after logout returns.
     */
    override fun showLogout(reason: LogoutReason) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            val message = "signOut error"
            logger.logError(TAG, throwable, message)
        } + dispatcherProvider.io()) {
            logout.logout(reason)
            logger.logDebug(TAG, message = "signOut success")
        }
    }

    /**
     * Records which bottom-sheet choice the user made together with the prompt variant that was
     * shown.
     */
    override fun updateState(state: AlertBottomSheet.Choice, variant: LoyaltyDisplayMode) {
        addItemsNortaBexClickTracker.track(
            AddItemsNortaBexClickTracker.Event(TrackedPromptState.from(state), TrackedPromptVariant.from(variant))
        )
    }
}
