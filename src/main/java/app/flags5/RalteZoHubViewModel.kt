/*
 * Runs a hub screen: it keeps its own view state and merges it with the state of an injected
 * VouchersViewModel into one uiState stream through HomeStateReducer. On creation it loads the
 * customer name and membership number and builds the competitions URL. It then loads content cards
 * and the DrateVel section once, and again on every app ON_START. One-off navigation goes out
 * through uiEvents. Voucher actions are passed to the VouchersViewModel, and analytics calls are
 * forwarded to the injected HubView. Every change to the view state goes through updateState, so
 * each one is an atomic read-modify-write on the same MutableStateFlow.
 */
package app.flags5

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.CustomerIdProvider
import app.customer4.SessionStore
import app.featuretoggle.FeatureToggleHelper
import app.loyalty.membership.MembershipRepository
import logging.Logger
import app.onboarding3.OnboardingFlow
import app.result.Box
import app.rewards.model.SpendProgress
import app.rewards2.LoadDrateVelUseCase
import app.rewards2.RefreshDrateVelUseCase
import app.rewards2.DrateVelPilotUseCase
import app.url.EnvironmentUrls
import app.usecase.GetContentCarousel
import app.usecase.HasSeenDrateVelOnboarding
import app.ui.NotificationChannelChecker
import app.usecase.ResolveLoyaltyOnboarding as GetPendingMembershipOnboarding
import app.voucher.state.VoucherCategory
import app.voucher.state.UiVoucher as VoucherItem
import app.voucher.ui.Event
import app.voucher.ui.VoucherEvent
import app.voucher.ui.VoucherEventHandler
import app.voucher.ui.VouchersViewModel
import actionsheet.SheetAction
import app.rewards.hub.RewardsHubView as HubView
import imageurl.ImageUrlBuilder
import onboarding.OnboardingTypeSaver
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import hub.RalteZoHubViewState
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.loyalty.hub.presentation.membership.onboarding.toOnboardingKind
import com.alrato.loyalty.hub.presentation.membership.onboarding.toUiOnboardingType
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@JvmSuppressWildcards
class RalteZoHubViewModel(
    private val vouchersViewModel: VouchersViewModel,
    private val appLifecycleEvents: Flow<Lifecycle.Event>,
    private val getCustomerId: CustomerIdProvider,
    private val getGaSessionIdCache: SessionStore,
    private val urlProvider: EnvironmentUrls,
    private val viewStateProvider: HomeStateReducer,
    private val getBenefitsContentCards: GetContentCarousel,
    private val getDrateVel: LoadDrateVelUseCase,
    private val getRalteZoPendingOnboarding: GetPendingMembershipOnboarding,
    private val onboardUser: OnboardingTypeSaver,
    private val getIfUserSawDrateVelOnboarding: HasSeenDrateVelOnboarding,
    private val isUserPartOfDrateVelPilot: DrateVelPilotUseCase,
    private val acknowledgeUnlockedRewards: RefreshDrateVelUseCase,
    private val contentCardImageUrlProvider: ImageUrlBuilder,
    private val customerRepository: CustomerRepository,
    private val membershipRepository: MembershipRepository,
    private val deviceSettingsManager: NotificationChannelChecker,
    private val ralteZoHubVouchersAnalytics: HubView,
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger,
) : ViewModel(),
    HubView by ralteZoHubVouchersAnalytics,
    HomeHandler,
    VoucherEventHandler,
    HomeListener {
    /**
     * This is the screen's own state, without vouchers. The feature toggle is read once here,
     * during construction.
     */
    private val viewState = MutableStateFlow(initialViewState())

    /**
     * Uses the default settings: no replay and no buffer. An event emitted while nobody collects
     * is lost. With collectors present, emit suspends until they receive it, which is why every
     * emit below runs in a launched coroutine.
     */
    private val viewStateEvents = MutableSharedFlow<HomeNavigation>()

    /**
     * Read once at construction and later sent as the url of the FAQs bottom sheet.
     */
    private val analyticsTag = vouchersViewModel.title

    /**
     * Only the coroutine in loadCompetitionsUrl assigns this. onShowCompetitions does nothing
     * until that coroutine has set it.
     */
    private lateinit var competitionsUrl: String

    /**
     * Any emission from either source reruns withVouchers, which also receives refreshAllData as a
     * callback. With WhileSubscribed(5_000L), the combine stays active for five seconds after the
     * last collector leaves. Until it first runs, and whenever nobody collects, value holds
     * initialViewState(), which re-reads the toggle.
     */
    val uiState: StateFlow<RalteZoHubViewState> = combine(
        viewState,
        vouchersViewModel.state,
    ) { state, vouchersState ->
        viewStateProvider.withVouchers(state, vouchersState, ::refreshAllData)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = initialViewState(),
    )

    val uiEvents: SharedFlow<HomeNavigation> = viewStateEvents.asSharedFlow()

    /**
     * Exposes the VouchersViewModel's own mutable event flow instance, not a copy or a read-only
     * view.
     */
    val drateVelFlow: MutableSharedFlow<Event> = vouchersViewModel.events

    companion object {}

    private fun initialViewState(): RalteZoHubViewState = viewStateProvider.initialState(isDrateVelEnabled())

    /**
     * The toggle is read on every call, so checks made at different times can disagree if the
     * toggle changes.
     */
    private fun isDrateVelEnabled(): Boolean = featureToggleHelper.isDrateVel

    /**
     * Property initialisers above run first, so uiState already exists when observeLifecycle reads
     * uiState.value. At that point nothing collects it yet, so the value is the initial state.
     */
    init {
        loadCustomerDetails()
        loadCompetitionsUrl()
        observeLifecycle()
    }

    private fun logAcknowledgeSuccessMessage() =
        logger.logDebug("RalteZoHubViewModel", message = "Successfully acknowledged unlocked threshold rewards.")

    private fun logAcknowledgeFailure(throwable: Throwable) =
        logger.logWarning(
            "RalteZoHubViewModel",
            throwable,
            "Failed to acknowledge unlocked threshold rewards",
        )

    private fun logOnboardingCheckFailure(cause: Throwable) =
        logger.logWarning(
            "RalteZoHubViewModel",
            cause,
            "Failed to check loyalty onboarding status",
        )

    private fun logOnboardingVersionFailure(cause: Throwable) =
        logger.logWarning(
            "RalteZoHubViewModel",
            cause,
            "Failed to get membership onboarding version",
        )

    /**
     * Logs the error and collapses the DrateVel section; the rest of the state is left unchanged.
     */
    private fun applyContentCardsError(
        currentViewState: RalteZoHubViewState,
        throwable: Throwable,
    ): RalteZoHubViewState {
        logger.logError("RalteZoHubViewModel", throwable, "Error fetching benefits content cards")
        return viewStateProvider.collapseDrateVel(currentViewState)
    }

    private fun applyContentCards(
        currentViewState: RalteZoHubViewState,
        contentCards: ContentCardCarousel,
    ): RalteZoHubViewState = viewStateProvider.withContentCards(currentViewState, contentCards)

    /**
     * The when is used as an expression, so it must cover every Box case. Full with a carousel
     * applies the cards. Full(null) collapses the DrateVel section without logging. Empty logs its
     * cause and also collapses the section.
     */
    private fun reduceContentCardsResult(
        contentCards: Box<ContentCardCarousel?>,
        vouchersState: RalteZoHubViewState,
    ): RalteZoHubViewState =
        when (contentCards) {
            is Box.Full -> contentCards.value?.let { applyContentCards(vouchersState, it) } ?: viewStateProvider.collapseDrateVel(vouchersState)
            is Box.Empty -> applyContentCardsError(vouchersState, contentCards.cause)
        }

    private suspend fun handlePilotFailure(
        isUserPartOfPilot: Boolean,
        throwable: Throwable,
        showErrorSnackbar: Boolean,
    ) {
        // Only pilot users see an error state. The flag passed is false for NetworkException and
        // true for any other failure, and the retry goes through recoverDrateVelFromError.
        // Everyone else has the section hidden.
        if (isUserPartOfPilot) {
            // Example: a NetworkException gives false to withDrateVelState but true to emitError.
            // Any other throwable gives the reverse.
            val isNetworkError = throwable is NetworkException
            updateState { viewStateProvider.withDrateVelState(it, !isNetworkError, ::recoverDrateVelFromError) }
            if (showErrorSnackbar) {
                vouchersViewModel.emitError(isNetworkError, ::recoverDrateVelFromError)
            }
        } else {
            updateState { viewStateProvider.withDrateVelHidden(it) }
        }
    }

    /**
     * The default false keeps the first load silent. Only recoverDrateVelFromError, which
     * the user triggers, asks for the snackbar.
     */
    private fun handleDrateVelFailure(
        throwable: Throwable,
        showGetRewardsErrorSnackbar: Boolean = false,
    ) {
        // The log is written before the pilot check, so every failure is recorded whatever the
        // check returns.
        logger.logError(
            "RalteZoHubViewModel",
            throwable,
            "Failed to retrieve threshold rewards. Checking if user is part of pilot to decide whether to show an error or not.",
        )
        // Runs in its own coroutine, so the caller's coroutine finishes first and the error or
        // hidden state appears only after the pilot check returns.
        viewModelScope.launch {
            isUserPartOfDrateVelPilot.isInDrateVelPilot()
                .onSuccess { isUserPartOfPilot ->
                    handlePilotFailure(isUserPartOfPilot, throwable, showGetRewardsErrorSnackbar)
                }
                .onFailure { pilotCheckThrowable ->
                    handlePilotCheckFailure(pilotCheckThrowable)
                }
        }
    }

    /**
     * A failed pilot check is treated like a non-pilot user, so the section is hidden and no error
     * is shown.
     */
    private fun handlePilotCheckFailure(pilotCheckThrowable: Throwable) {
        updateState { viewStateProvider.withDrateVelHidden(it) }
        logger.logError(
            "RalteZoHubViewModel",
            pilotCheckThrowable,
            "Failed to check if user is part of threshold rewards pilot. Acting as if they aren't.",
        )
    }

    private fun showDrateVel(spendProgress: SpendProgress) {
        updateState { viewStateProvider.withDrateVel(it, spendProgress) }
    }

    /**
     * Passes the onboarding-seen flag to withSeen; nothing else in the state changes here.
     */
    private fun applyPilotStatus(isOnboardingSeen: Boolean) {
        updateState { viewStateProvider.withSeen(it, isOnboardingSeen) }
    }

    /**
     * A null onboarding leaves the state unchanged. The reward status used for the conversion is
     * read inside the update lambda, so it comes from the latest state, not from when the call
     * began.
     */
    private fun updateLoyaltyOnboarding(onboarding: OnboardingFlow?) {
        onboarding?.let {
            updateState { state ->
                viewStateProvider.withOnboarding(state, it.toUiOnboardingType(state.drateVelViewState.rewardStatus))
            }
        }
    }

    private fun loadBenefitsContentCards() {
        viewModelScope.launch {
            // The result is reduced against the state as it is when the fetch returns, so updates
            // made while the fetch ran are kept.
            val contentCards = getBenefitsContentCards.fetchContentCardCarousel()
            updateState { currentState -> reduceContentCardsResult(contentCards, currentState) }
        }
    }

    private fun loadCompetitionsUrl() {
        viewModelScope.launch {
            // Customer ID and session ID are both fetched before the single assignment, so
            // competitionsUrl is never seen half-built.
            val customerId = getCustomerId().toString()
            val sessionId = getGaSessionIdCache.getSessionId()
            competitionsUrl =
                urlProvider.getCompetitionsUrl(
                    customerId = customerId,
                    gaSessionId = sessionId,
                )
        }
    }

    /**
     * The section is cleared synchronously before the reload starts. Unlike loadDrateVel, no
     * loading state is set, and a failure asks for the error snackbar.
     */
    internal fun recoverDrateVelFromError() {
        updateState(viewStateProvider::withDrateVelCleared)
        viewModelScope.launch {
            getDrateVel.getDrateVel()
                .onSuccess { spendProgress ->
                    showDrateVel(spendProgress)
                }
                .onFailure { throwable ->
                    handleDrateVelFailure(throwable, showGetRewardsErrorSnackbar = true)
                }
        }
    }

    /**
     * Order: set the section shown or hidden from the toggle, close the voucher state, fetch
     * content cards, then load DrateVel only when the toggle is on. withVouchers also receives
     * this method as a callback.
     */
    internal fun refreshAllData() {
        updateState { viewStateProvider.withDrateVelShown(it, isDrateVelEnabled()) }
        onClose()
        loadBenefitsContentCards()

        if (isDrateVelEnabled()) {
            loadDrateVel()
        }
    }

    private fun updateDrateVelState() {
        // Example: on ON_START with content cards already ready, only onClose and the DrateVel
        // reload run. If the cards are not ready, the full refresh also re-fetches them and resets
        // the shown flag.
        if (uiState.value.benefitsContentCardsState.isReady()) {
            onClose()
            if (isDrateVelEnabled()) {
                loadDrateVel()
            }
        } else {
            refreshAllData()
        }
    }

    /**
     * Only clears unlocked rewards in the VouchersViewModel; the hub's own state is not reloaded.
     */
    fun refreshVouchers() {
        vouchersViewModel.clearUnlockedRewards()
    }

    private fun loadDrateVel() {
        viewModelScope.launch {
            // The loading state is set inside the coroutine, just before the request, so it is
            // applied when the coroutine starts running rather than when loadDrateVel is called.
            updateState(viewStateProvider::withDrateVelLoading)
            getDrateVel.getDrateVel()
                .onSuccess { spendProgress ->
                    showDrateVel(spendProgress)
                }
                .onFailure { throwable ->
                    handleDrateVelFailure(throwable)
                }
        }
    }

    private fun loadCustomerDetails() {
        viewModelScope.launch {
            // Null customers are skipped, and distinctUntilChanged avoids a second membership
            // fetch for an equal customer. If anything upstream throws, catch logs it and the flow
            // completes, so no later customer changes reach the state.
            customerRepository.getCachedCustomerDetails()
                .filterNotNull()
                .distinctUntilChanged()
                .map { customer ->
                    customer to membershipRepository.fetchMembership()
                }
                .catch { throwable ->
                    logger.logError("RalteZoHubViewModel", throwable, "Error populating user details")
                }
                .collectLatest { (customer, membership) ->
                    updateState {
                        // When either the membership or its number is null, the membership number
                        // becomes an empty string.
                        viewStateProvider.withMemberDetails(
                            currentState = it,
                            memberName = customer.firstName,
                            membershipNumber = membership?.number.orEmpty(),
                        )
                    }
                }
        }
    }

    fun setLocationPermission(isGranted: Boolean) {
        // Passes the flag straight to setLoadingState on the VouchersViewModel.
        vouchersViewModel.setLoadingState(isGranted)
    }

    private fun observeLifecycle() {
        // Runs once synchronously when the ViewModel is created. The collector below then repeats
        // it on every ON_START for as long as viewModelScope lives.
        updateDrateVelState()

        viewModelScope.launch {
            appLifecycleEvents
                .filter { it == Lifecycle.Event.ON_START }
                .collect { updateDrateVelState() }
        }
    }

    /**
     * Each analytics override below forwards its arguments unchanged to
     * ralteZoHubVouchersAnalytics.
     */
    override fun onSeeMyVouchersClicked() =
        ralteZoHubVouchersAnalytics.onSeeMyVouchersClicked()

    override fun onBenefitImpression(
        moduleName: String,
        index: Int,
    ) = ralteZoHubVouchersAnalytics.onBenefitImpression(moduleName, index)

    override fun onRalteZoCardFabClicked() =
        ralteZoHubVouchersAnalytics.onRalteZoCardFabClicked()

    override fun onScreenViewed(firebaseScreenName: String) =
        ralteZoHubVouchersAnalytics.onScreenViewed(firebaseScreenName)

    override fun onSettingsOpened(screen: FirebaseScreen) =
        ralteZoHubVouchersAnalytics.onSettingsOpened(screen)

    override fun onCancelled(screen: FirebaseScreen) =
        ralteZoHubVouchersAnalytics.onCancelled(screen)

    override fun onTabSelected(tab: String) = ralteZoHubVouchersAnalytics.onTabSelected(tab)

    override fun onVoucherSelectionChanged(
        voucherId: String,
        category: String,
        lineNumber: String?,
        index: Int,
        isSponsored: Boolean,
        isSelected: Boolean,
    ) = ralteZoHubVouchersAnalytics.onVoucherSelectionChanged(
        voucherId,
        category,
        lineNumber,
        index,
        isSponsored,
        isSelected,
    )

    override fun onVoucherClicked(
        voucher: VoucherItem,
        index: Int,
    ) = ralteZoHubVouchersAnalytics.onVoucherClicked(voucher, index)

    override fun onBackToSpendGoalsClicked() =
        ralteZoHubVouchersAnalytics.onBackToSpendGoalsClicked()

    override fun onBenefitClicked(
        moduleName: String,
        index: Int,
    ) = ralteZoHubVouchersAnalytics.onBenefitClicked(moduleName, index)

    override fun onTermsViewed() = ralteZoHubVouchersAnalytics.onTermsViewed()

    override fun onThresholdRewardDetailsViewed(rewardStatus: ThresholdRewardStatus?) =
        ralteZoHubVouchersAnalytics.onThresholdRewardDetailsViewed(rewardStatus)

    override fun onThresholdRewardInfoClicked(rewardStatus: ThresholdRewardStatus?) =
        ralteZoHubVouchersAnalytics.onThresholdRewardInfoClicked(rewardStatus)

    override fun onActionSelected(action: SheetAction) =
        ralteZoHubVouchersAnalytics.onActionSelected(action)

    override fun onViewOnlineInstructionsClicked() =
        ralteZoHubVouchersAnalytics.onViewOnlineInstructionsClicked()

    override fun onThresholdRewardShareClicked(rewardStatus: ThresholdRewardStatus?) =
        ralteZoHubVouchersAnalytics.onThresholdRewardShareClicked(rewardStatus)

    override fun onThresholdRewardOpened(rewardStatus: ThresholdRewardStatus?) =
        ralteZoHubVouchersAnalytics.onThresholdRewardOpened(rewardStatus)

    override fun onStoreInstructionsViewed() =
        ralteZoHubVouchersAnalytics.onStoreInstructionsViewed()

    override fun onNotificationToggled(isEnabling: Boolean) =
        ralteZoHubVouchersAnalytics.onNotificationToggled(isEnabling)

    override fun onCloseOverlayClicked() =
        ralteZoHubVouchersAnalytics.onCloseOverlayClicked()

    override fun onStartMyShopClicked() =
        ralteZoHubVouchersAnalytics.onStartMyShopClicked()

    override fun onVoucherImpression(
        voucher: VoucherItem,
        index: Int,
    ) = ralteZoHubVouchersAnalytics.onVoucherImpression(voucher, index)

    override fun onCompetitionsBannerClicked() =
        ralteZoHubVouchersAnalytics.onCompetitionsBannerClicked()

    /**
     * Voucher selection, close, retry and effect events go to the VouchersViewModel, which owns
     * that state.
     */
    override fun onChangeVoucherSelection(
        promoCode: String,
        supportedCategoryName: VoucherCategory,
        select: Boolean,
    ) = vouchersViewModel.onChangeVoucherSelection(promoCode, supportedCategoryName, select)

    override fun onClose() = vouchersViewModel.onClose()

    override fun onRetry() {
        vouchersViewModel.onRetry()
    }

    override fun onEffect(event: VoucherEvent) = vouchersViewModel.onEvent(event)

    override fun onAction(event: HomeAction) {
        // The action dispatches itself back into this handler, so the HomeHandler method it calls
        // decides what happens.
        event.dispatch(this)
    }

    override fun onSkip() {
        // The current notification setting is read at call time and passed on as the flag to
        // setLocationPermission.
        setLocationPermission(deviceSettingsManager.areNotificationsEnabled())
    }

    override fun onShowFaqs() {
        val enabled = deviceSettingsManager.areNotificationsEnabled()
        // If notifications are enabled, setLocationPermission(true) is called. Otherwise a
        // ShowNotificationsPermission event is emitted with showBottomSheet set to true.
        if (enabled) {
            setLocationPermission(true)
        } else {
            onShowNotificationPermission(true)
        }
    }

    override fun onOpenOffers() {
        viewModelScope.launch {
            // Only logs the outcome; the view state is not changed whether refresh succeeds or
            // fails.
            acknowledgeUnlockedRewards.refresh()
                .onSuccess {
                    logAcknowledgeSuccessMessage()
                }.onFailure {
                    logAcknowledgeFailure(it)
                }
        }
    }

    override fun onFaqsClicked() {
        viewModelScope.launch {
            viewStateEvents.emit(HomeNavigation.ShowFaqsBottomSheet(url = analyticsTag))
        }
    }

    override fun onCopyMembershipNumber(membershipNumber: String) {
        // Only below API 33 (Android 13)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Emits Close only below API 33; from API 33 on, the call does nothing.
            viewModelScope.launch {
                viewStateEvents.emit(HomeNavigation.Close)
            }
        }
    }

    override fun onHome() {
        viewModelScope.launch {
            // On success the flag is stored through applyPilotStatus. On failure the state stays
            // as it was and only a warning is logged.
            getIfUserSawDrateVelOnboarding.isDrateVelOnboardingSeen()
                .onSuccess { isOnboardingSeen ->
                    applyPilotStatus(isOnboardingSeen)
                }.onFailure { throwable ->
                    logOnboardingVersionFailure(throwable)
                }
        }
    }

    override fun onBack() {
        viewModelScope.launch {
            // A successful result with no pending onboarding changes nothing; failures are only
            // logged.
            getRalteZoPendingOnboarding.resolveOnboarding()
                .onSuccess { onboarding ->
                    updateLoyaltyOnboarding(onboarding)
                }.onFailure {
                    logOnboardingCheckFailure(it)
                }
        }
    }

    override fun onContinue() {
        viewModelScope.launch {
            viewStateEvents.emit(HomeNavigation.Home)
        }
    }

    override fun onOnboardUser(onboardingType: UiOnboardingType) {
        viewModelScope.launch {
            // withoutError is applied only after save returns, because both run in order in one
            // coroutine. If save throws, the state is not updated.
            onboardUser.save(onboardingType = onboardingType.toOnboardingKind())
            updateState(viewStateProvider::withoutError)
        }
    }

    fun onDismissClicked() {
        viewModelScope.launch {
            viewStateEvents.emit(HomeNavigation.Dismiss)
        }
    }

    override fun onShowCompetitions() {
        // Returns silently until the coroutine in loadCompetitionsUrl has assigned the URL.
        if (!::competitionsUrl.isInitialized) return
        viewModelScope.launch {
            viewStateEvents.emit(HomeNavigation.ShowCompetitionsBottomSheet(url = competitionsUrl))
        }
    }

    override fun onShowNotificationPermission(isForwardAction: Boolean) {
        viewModelScope.launch {
            // isForwardAction is passed through unchanged as showBottomSheet.
            viewStateEvents.emit(HomeNavigation.ShowNotificationsPermission(showBottomSheet = isForwardAction))
        }
    }

    /**
     * MutableStateFlow.update retries the builder in a compare-and-set loop when updates race, so
     * a builder may run more than once and must not have side effects.
     */
    private fun updateState(
        newStateBuilder: (RalteZoHubViewState) -> RalteZoHubViewState,
    ) = viewState.update(newStateBuilder)

    /**
     * Delegates to the ImageUrlBuilder with the requested width and height.
     */
    fun buildImageUrl(
        baseUrl: String,
        width: Int,
        height: Int,
    ): String = contentCardImageUrlProvider.withSize(baseUrl, width, height)

    /**
     * Callers supply only the VouchersViewModel; every other dependency is up to the
     * implementation of create.
     */
    interface ViewModelFactory {
        fun create(vouchersViewModel: VouchersViewModel): RalteZoHubViewModel
    }
}
