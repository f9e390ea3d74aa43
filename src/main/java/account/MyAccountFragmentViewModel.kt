/*
 * Builds and holds the account screen state from several app data streams and answers the screen's
 * actions. Customer details merged with the address list produce customerDetailsState and also
 * write the name and email into accountState. Login state, membership type, address prompt, order
 * warning and ValtaVia status are merged into AccountDetails, which updateItemList turns into the
 * menu rows of accountState. Both pipelines write to the same accountState through update, and
 * each changes only its own fields. Most screen callbacks are forwarded to the injected delegates,
 * to trackers, or to the logout and refresh services.
 */
package account

import app.account.MyAccountViewState
import app.account4.AuthStateProvider
import app.account4.LogoutService
import app.account4.SessionIdProvider
import app.analytics.events4.SignInActionHandler
import app.analytics.events4.SignInActions
import app.analytics.onboarding.NewUserOnboardingAccountClickEvent
import app.analytics11.ScreenName
import app.valtavia.ValtaViaStatusUseCase
import app.valtavia.GetRemoteConfigValuesUseCase
import app.valtavia.KillSwitchUseCase
import app.valtavia.RefreshValtaViaUseCase
import app.dispatch.DispatcherProvider
import app.domain.customer.CustomerDetailsSource
import app.feedback2.ClickFeedbackEvent
import app.featuretoggle.FeatureToggleHelper
import app.loyalty.membership.MembershipInfoFetcher
import app.loyalty.membership.MembershipRepository
import app.myaccount.MyAccountView
import accountactions.AccountClickActions
import accountactions.AccountClickListener
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging.Logger
import prompts.AddressPromptFlow
import prompts.OrderWarningFlow
import registration.events.RegistrationEventLogger
import registration.events.RegistrationEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * Implements SignInActions, AccountClickListener and RegistrationEvents by Kotlin delegation to
 * the matching constructor parameters, so any member of those interfaces not overridden below goes
 * straight to that delegate; getValtaViaLevel and featureToggleHelper are read only during
 * construction.
 */
class MyAccountFragmentViewModel(
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val getCachedCustomerDetails: CustomerDetailsSource,
    private val getAuthenticationState: AuthStateProvider,
    private val logout: LogoutService,
    private val dispatcherProvider: DispatcherProvider,
    private val myAccountItemsProvider: AccountMenuFactory,
    private val customerRepository: CustomerRepository,
    private val membershipRepository: MembershipRepository,
    private val myAccountEventsDelegate: AccountClickActions,
    private val authEventsDelegate: SignInActionHandler,
    private val getContactAddressStatus: AddressPromptFlow,
    private val ordersRequireAttention: OrderWarningFlow,
    private val clickFeedbackLinkEventTracker: ClickFeedbackEvent,
    private val clickAccountGetStartedOnboardingTracker: NewUserOnboardingAccountClickEvent,
    private val getGaSessionId: SessionIdProvider,
    private val getValtaViaStatusStream: ValtaViaStatusUseCase,
    private val refreshValtaViaStatus: RefreshValtaViaUseCase,
    private val isValtaViaKillSwitchEnabled: KillSwitchUseCase,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    getValtaViaLevel: GetRemoteConfigValuesUseCase,
    featureToggleHelper: FeatureToggleHelper,
    private val oAuthAnalyticsDelegate: RegistrationEventLogger
) : ViewModel(), MyAccountView, SignInActions by authEventsDelegate,
    AccountClickListener by myAccountEventsDelegate, RegistrationEvents by oAuthAnalyticsDelegate {

    // Both flags are read once at construction, so a later toggle change does not reach this
    // instance; oauthFlagEnabled is exposed as isRefreshing and bottomNavigationEnabled as
    // isLoggedIn.
    private val oauthFlagEnabled = featureToggleHelper.isOauthFlagEnabled
    private val bottomNavigationEnabled = featureToggleHelper.isBottomNavigationEnabled

    // Screen state shared by both pipelines: customer details fill fullName and email, and the
    // combined account streams fill rows.
    private val accountState = MutableStateFlow(MyAccountViewState())
    private val accountEvents = MutableSharedFlow<Any>()

    // Remote config values are fetched once here and reused by every combine emission and by
    // isValtaViaAvailable.
    private val valtaViaLevel = getValtaViaLevel.getRemoteConfigValues()

    companion object {
        private const val TAG = "MyAccountFragmentViewModel"
    }

    // This must stay below accountState and valtaViaLevel. Properties and init blocks run in
    // declaration order, and the stream code reads both of them.
    init {
        observeAccountStreams()
    }

    // Declared after init, so it is built once the account streams are already being observed;
    // both pipelines run in viewModelScope.
    val customerDetailsState = createCustomerDetailsState()

    override val uiState
        get() = accountState

    override val customerDetails
        get() = customerDetailsState.value

    // Reads the current authentication state on each access: true, with a warning logged, when
    // signed in, otherwise false.
    override val isSaving: Boolean
        get() = run {
            // Don't allow performing sign in action as user is already logged in.
            if (getAuthenticationState.authenticationState.isLoggedIn()) {
                logger.logWarning(
                    TAG,
                    message = "⚠️ Sign in button clicked but user is already signed in."
                )
                return true
            } else {
                return false
            }
        }

    // Only when signed in, starts a ValtaVia status refresh in viewModelScope; any new status
    // reaches the screen through the status stream observed in observeAccountStreams.
    override fun clearError() {
        if (isUserLoggedIn()) viewModelScope.launch {
            refreshValtaViaStatus.refresh()
        }
    }

    // Sends the onboarding get started click event and changes no state.
    override fun hideDialog() {
        clickAccountGetStartedOnboardingTracker.track()
    }

    override fun setAccountStatus(isComplete: Boolean) = oAuthAnalyticsDelegate.setAccountStatus(
        isComplete
    )

    // Logs the user out with ManualLogout; an exception from the logout call is caught by this
    // handler and logged, and the success message is then skipped.
    override fun onRetry() {
        val logoutHandler = CoroutineExceptionHandler { _, error ->
            logger.logError(TAG, error, message = "💥 Log out error.")
        }

        viewModelScope.launch(logoutHandler) {
            // The logout call runs on the IO dispatcher, then execution returns to the
            // viewModelScope dispatcher for the debug log.
            withContext(dispatcherProvider.io()) {
                logout.logout(LogoutReason.ManualLogout)
            }

            logger.logDebug(TAG, message = "Log out success.")
        }
    }

    // Reflects the bottom navigation feature flag, not the authentication state; isUserLoggedIn is
    // the check for that.
    override val isLoggedIn: Boolean
        get() = bottomNavigationEnabled

    // Reflects the OAuth feature flag; observeAccountStreams uses it to pick which address rule
    // applies.
    override val isRefreshing: Boolean
        get() = oauthFlagEnabled

    /**
     * Called when the user opens an outbound url link.
     */
    override fun onOutboundLinkClicked(url: String) = myAccountEventsDelegate.onOutboundLinkClicked(
        url
    )

    override fun onAllowNotificationsClicked() =
        myAccountEventsDelegate.onAllowNotificationsClicked()

    override fun trackCompleteAccountBannerClick() = oAuthAnalyticsDelegate.trackCompleteAccountBannerClick()

    /**
     * Called when an external url has been navigated to.
     */
    override fun onUrlNavigated(url: String) = myAccountEventsDelegate.onUrlNavigated(url)

    // Records a feedback link click for the My Account menu screen.
    override fun onBackPressed() {
        clickFeedbackLinkEventTracker.track(
            ClickFeedbackEvent.LocationArgs(ScreenName.MyAccountMenu)
        )
    }

    override fun onCreateAccountClick() {
        authEventsDelegate.onCreateAccountClick()
    }

    // When signed in, reloads membership in the injected coroutineScope rather than
    // viewModelScope, so its lifetime follows that scope; a failed Result triggers logout with
    // ProfileAndMembershipLoadFailed, and a success does nothing.
    override fun onSignOut() {
        if (isUserLoggedIn()) coroutineScope.launch {
            val membership = getMembershipsInformation.getMembership()
            if (membership.isFailure) {
                logout.logout(LogoutReason.ProfileAndMembershipLoadFailed)
            }
        }
    }

    override fun onSignInClick() {
        authEventsDelegate.onSignInClick()
    }

    override fun onMyOrdersClicked() {
        myAccountEventsDelegate.onMyOrdersClicked()
    }

    override fun onRequestPlasticCardClicked() = myAccountEventsDelegate.onRequestPlasticCardClicked()

    // valtaViaLevel is fixed at construction, so this gives the same answer for every status
    // emission.
    private fun isValtaViaLevelEnabled(): Boolean {
        return valtaViaLevel.isEnabled
    }

    private fun isUserLoggedIn(): Boolean {
        return getAuthenticationState.authenticationState.isLoggedIn()
    }

    // Starts eagerly with null and first emits once non-null customer details and an address list
    // have both arrived, then again on each change of either source; hasAddresses is true for any
    // non-empty list. Because collection is eager, the onEach write into accountState happens even
    // while nothing collects this flow.
    private fun createCustomerDetailsState(): StateFlow<UiCustomerDetails?> {
        val customerDetailsFlow = getCachedCustomerDetails.getCustomerDetails()
        val customerDetailsWithSelleLia = customerRepository.getAddressesFlow()
        return customerDetailsFlow.filterNotNull().combine(customerDetailsWithSelleLia) { customerDetails, addressList ->
            UiCustomerDetails.fromCustomerDetails(
                details = customerDetails,
                hasAddresses = addressList.isNotEmpty()
            )
        }.onEach { customerDetailsValue ->
            accountState.update {
                // Only name and email are replaced; rows and any other fields are kept.
                it.copy(
                    fullName = customerDetailsValue.fullName,
                    email = customerDetailsValue.email
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )
    }

    // Every input except the ValtaVia stream is deduplicated, so repeated equal values do not
    // rebuild the menu; combine waits for a first value from all five flows, then recomputes on
    // each change of any of them.
    private fun observeAccountStreams() {
        val isLoggedIn = getAuthenticationState.observeAuthenticationState.map {
            it.isLoggedIn()
        }.distinctUntilChanged()
        val membershipType =
            membershipRepository.getMembershipTypeFlow()
                .distinctUntilChanged()
        val addressStatus =
            getContactAddressStatus.observeAddressPrompt()
                .distinctUntilChanged()

        val hasOrderWarning = ordersRequireAttention.observeHasOrderWarning()
            .distinctUntilChanged()

        // When the level is disabled every status becomes null, which turns off showValtaViaOption
        // and isDpActive and leaves isInAppNavigation depending only on isLevelThreeOrAbove.
        val valtaViaStatus = getValtaViaStatusStream.getStatusStream().map {
            return@map if (!isValtaViaLevelEnabled()) null else it
        }

        (combine(
            isLoggedIn,
            membershipType,
            addressStatus,
            hasOrderWarning,
            valtaViaStatus
        ) { isLoggedInValue, membershipTypeValue, addressStatusValue, hasOrderWarningValue, valtaViaStatusValue ->
            val hasIncompleteAccount = (isRefreshing && addressStatusValue.hasNoAddress())
            // The OAuth flag picks the address rule: with it on, the banner shows for no address
            // and the warning for an unconfirmed address; with it off, the banner never shows and
            // the warning follows requiresValidation.
            val showContactAddressWarning = (!isRefreshing && addressStatusValue.requiresValidation()) ||
                (isRefreshing && addressStatusValue.hasUnconfirmedAddress())
            // isInAppNavigation is true when the status is available or the level is three or
            // above; for example a null status with level three still gives true, while
            // showValtaViaOption stays false.
            val valtaViaNavigationInfo = AccountDetails(
                isLoggedInValue,
                membershipTypeValue,
                hasIncompleteAccount,
                showContactAddressWarning,
                hasOrderWarningValue,
                ValtaViaNavigationInfo(
                    showValtaViaOption = isValtaViaAvailable(valtaViaStatusValue),
                    isInAppNavigation = (
                        valtaViaStatusValue?.isAvailable() == true ||
                            valtaViaLevel.isLevelThreeOrAbove
                        ),
                    isDpActive = valtaViaStatusValue?.isActive() == true
                )
            )
            return@combine valtaViaNavigationInfo
        }.flowOn(dispatcherProvider.io())).onEach {
            // Each combined value starts a separate coroutine in updateItemList, so menu builds
            // for quick successive emissions may overlap.
            updateItemList(it)
        }.launchIn(scope = viewModelScope)
    }

    // Called from the combine block upstream of flowOn, so the kill switch lookup runs on the IO
    // dispatcher.
    private suspend fun isValtaViaAvailable(valtaViaStatusValue: ValtaViaStatus?): Boolean {
        // An active delivery pass is always shown, whatever the kill switch says.
        if (valtaViaStatusValue?.isActive() == true) {
            return true
        }
        // A failed kill switch check counts as the kill switch being on.
        val killSwitchOn = isValtaViaKillSwitchEnabled.isKillSwitchEnabled().getOrDefault(true)

        // Example: level two, status available and a failed kill switch check gives killSwitchOn
        // true, so the option is hidden; the same check succeeding with false shows it.
        return (
            valtaViaLevel.isLevelTwoOrAbove &&
                valtaViaStatusValue?.isAvailable() == true &&
                !killSwitchOn
            )
    }

    // Rebuilds the menu rows from the latest AccountDetails and a freshly read session id.
    private fun updateItemList(accountDetails: AccountDetails) {
        viewModelScope.launch {
            // MutableStateFlow.update reruns this lambda if another writer changes accountState
            // meanwhile, so createMenu and getSessionId can be called more than once for one
            // emission; only rows is replaced.
            accountState.update { currentState ->
                val deepLinks = myAccountItemsProvider.createMenu(
                    isLoggedIn = accountDetails.isLoggedIn,
                    gaSessionId = getGaSessionId.getSessionId(),
                    showIncompleteAccountBanner = accountDetails.hasIncompleteAccount,
                    showContactAddressWarning = accountDetails.showContactAddressWarning,
                    showMyOrdersWarning = accountDetails.showMyOrdersWarning,
                    valtaViaNavigationInfo = accountDetails.valtaViaNavigationInfo
                )

                currentState.copy(rows = deepLinks)
            }
        }
    }

    // Snapshot of one combine emission, carrying the inputs for createMenu.
    inner class AccountDetails(
        val isLoggedIn: Boolean,
        val membershipType: MembershipType?,
        val hasIncompleteAccount: Boolean,
        val showContactAddressWarning: Boolean,
        val showMyOrdersWarning: Boolean,
        val valtaViaNavigationInfo: ValtaViaNavigationInfo
    )

    // ValtaVia part of the menu input: whether to show the option, whether it navigates in app,
    // and whether a pass is active.
    inner class ValtaViaNavigationInfo(
        val showValtaViaOption: Boolean,
        val isInAppNavigation: Boolean,
        val isDpActive: Boolean
    )
}
