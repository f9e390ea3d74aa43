/*
 * Drives the account screen by holding one mutable UI state and a stream of one-off effects for
 * the view. At construction it starts collecting sign-in state, membership and the contact-address
 * and orders warnings, and rebuilds the row list in `uiState` on every change. A second pipeline
 * joins cached customer details with saved addresses to set the header title and subtitle and to
 * back `currentCustomerDetails`. Clicks are passed to the auth and account event delegates or the
 * feedback tracker, and sign-out runs the logout use case off the main thread.
 */
package com.alrato.groceries.features.myaccount.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.authenticator.model.isLoggedIn

import eu0.i0_2
import eu0.s

import dispatchers.DispatcherProvider
import accountactions.MyAccountViewActions
import membership.GetMembership
import featuretoggle.FeatureToggleHelper
import logging.Logger
import customer.VoucherService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import accountitems.MyAccountItemsProvider
import accountwarnings.ContactAddressRequiresValidation
import accountwarnings.OrdersRequireAttention
import feedbacktracking.ClickFeedbackLinkEventTracker
import feedback.FeedbackLinkSource
import session.GetAuthenticationState
import session.GetGaSessionId
import session.Logout
import customerdetails.GetCachedCustomerDetails
import authevents.AuthEventsDelegate
import authevents.AuthEventsListener
import accountevents.MyAccountEventsDelegate
import accountevents.MyAccountEventsListener
import membershipmodel.MembershipType
import accountstate.MyAccountEffect
import accountstate.UiState

/**
 * Handles view logic for the my account screen.
 *
 * @param getCachedCustomerDetails the use case used to get the current customer details.
 * @param getAuthenticationState the use case used to get the current authentication state.
 * @param logout the use case used to sign the user out.
 * @param dispatcherProvider the accessor class for the coroutine dispatchers.
 * @param myAccountItemsProvider the instance of [MyAccountItemsProvider] that handles the row data
 * on the list.
 *
 */
internal class MyAccountFragmentViewModel(
    private val getMembership: GetMembership,
    private val getCachedCustomerDetails: GetCachedCustomerDetails,
    private val getAuthenticationState: GetAuthenticationState,
    private val logout: Logout,
    private val dispatcherProvider: DispatcherProvider,
    private val myAccountItemsProvider: MyAccountItemsProvider,
    private val customerRepository: VoucherService,
    private val myAccountEventsDelegate: MyAccountEventsDelegate,
    private val authEventsDelegate: AuthEventsDelegate,
    private val contactAddressRequiresValidation: ContactAddressRequiresValidation,
    private val ordersRequireAttention: OrdersRequireAttention,
    private val clickFeedbackLinkEventTracker: ClickFeedbackLinkEventTracker,
    private val getGaSessionId: GetGaSessionId,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel(),
    MyAccountViewActions,
    AuthEventsListener,
    MyAccountEventsListener {

    /**
     * Single source of screen state; every writer goes through `update`, so the header pipeline
     * and the item-list pipeline each change only their own fields of the latest copy.
     */
    override val uiState = MutableStateFlow(UiState())
    /**
     * Created with no replay or buffer, so an effect emitted while nothing collects is dropped,
     * and `emit` suspends until the current collectors take it.
     */
    override val effects = MutableSharedFlow<MyAccountEffect>()
    /**
     * Read once at construction, so a toggle change later is not seen by this instance.
     */
    override val isFeatureEnabled = featureToggleHelper.isFeatureEnabled()

    /**
     * Runs before the later `init` that assigns `customerDetails`, because Kotlin runs
     * initializers in declaration order; `updateItemListFlow` does not read `customerDetails`.
     */
    init {
        updateItemListFlow()
    }

    override fun dismiss() {
        viewModelScope.launch {
            effects.emit(MyAccountEffect.Dismiss)
        }
    }
    override fun onSettingsClicked() = myAccountEventsDelegate.onSettingsClicked()
    override fun onSignInClicked() = authEventsDelegate.onSignInClicked()
    override fun onHelpClicked() = myAccountEventsDelegate.onHelpClicked()
    override fun onRegisterClicked() = authEventsDelegate.onRegisterClicked()
    override fun onLinkClicked(url: String) = myAccountEventsDelegate.onLinkClicked(url)
    override fun onFeedbackLinkClicked() {
        val event = ClickFeedbackLinkEventTracker.Click(FeedbackLinkSource.MY_ACCOUNT)
        clickFeedbackLinkEventTracker.track(event)
    }

    override fun refreshMembership() {
        viewModelScope.launch {
            getMembership.refresh()
        }
    }

    /**
     * Assigned in the second `init` block and stays null until both customer details and addresses
     * have emitted.
     */
    val customerDetails: StateFlow<UiCustomerDetails?>

    override fun currentCustomerDetails() = customerDetails.value

    /**
     * Returns the current login flag and, when it is true, also logs a warning that sign-in was
     * pressed while already signed in.
     */
    override fun isAlreadySignedIn(): Boolean =
        when (getAuthenticationState.currentState().isLoggedIn) {
            false -> false
            true -> true.also {
                logger.w(
                    TAG, null,
                    "\u26a0\ufe0f Sign in button clicked but user is already signed in."
                )
            }
        }

    /**
     * Any exception from logout reaches the handler and is logged, so the success line is written
     * only when `execute` returns normally.
     */
    override fun signOut() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            logger.e(TAG, exception, "\ud83d\udca5 Log out error.")
        }
        viewModelScope.launch(exceptionHandler) {
            // Logout runs on the IO dispatcher; the coroutine resumes in `viewModelScope`
            // afterwards to log.
            withContext(dispatcherProvider.io()) {
                logout.execute(LogoutReason.ManualLogout)
            }
            logger.i(TAG, null, "Log out success.")
        }
    }

    /**
     * Each call starts its own coroutine and fetches the GA session id again, then replaces only
     * `listItem` in the latest state.
     */
    private fun updateItemList(accountDetails: AccountDetails) {
        viewModelScope.launch {
            uiState.update { old ->
                old.copy(
                    listItem = myAccountItemsProvider.buildItems(
                        accountDetails.isLoggedIn,
                        getGaSessionId.execute(),
                        accountDetails.showContactAddressWarning,
                        accountDetails.showMyOrdersWarning
                    )
                )
            }
        }
    }

    /**
     * `combine` waits until both sources have emitted once, then re-emits with the newest value of
     * each whenever either changes. For example, an empty address list gives `false` to
     * `fromCustomerDetails`.
     */
    private fun buildCustomerDetails(): StateFlow<UiCustomerDetails?> {
        return combine(
            getCachedCustomerDetails.execute(),
            customerRepository.observeAddresses()
        ) { customer, addresses ->
            UiCustomerDetails.fromCustomerDetails(customer, addresses.isNotEmpty())
        }.onEach { details ->
            uiState.update { old ->
                old.copy(details.title, details.subtitle)
            }
        }.stateIn(
            scope = viewModelScope,
            started = i0_2.a.c(),
            initialValue = null
        )
    }

    /**
     * The three account sources are joined first and the login flag is joined after.
     * `AccountDetails` built here keeps `isLoggedIn` at its default of false until the outer
     * combine replaces it.
     */
    private fun updateItemListFlow() {
        // Membership and the contact address and orders warnings.
        val accountFlow = combine(
            customerRepository.observeMembershipType().s(),
            contactAddressRequiresValidation.execute().s(),
            ordersRequireAttention.execute().s()
        ) { membership, showContactAddressWarning, showMyOrdersWarning ->
            AccountDetails(
                membershipType = membership,
                showContactAddressWarning = showContactAddressWarning,
                showMyOrdersWarning = showMyOrdersWarning
            )
        }
        // Whether the user is logged in or not.
        val loggedInFlow = getAuthenticationState.stateFlow()
            .map { it.isLoggedIn }
            .s()
            .flowOn(dispatcherProvider.io())
            .flowOn(dispatcherProvider.default())
        // Combine those two flows.
        combine(flow = loggedInFlow, flow2 = accountFlow) { loggedIn, membership ->
            this@MyAccountFragmentViewModel.AccountDetails(
                isLoggedIn = loggedIn,
                membershipType = membership.membershipType,
                showContactAddressWarning = membership.showContactAddressWarning,
                showMyOrdersWarning = membership.showMyOrdersWarning
            )
        }.flowOn(dispatcherProvider.io()).onEach {
            // Update the items list.
            updateItemList(accountDetails = it)
        }.launchIn(scope = viewModelScope)
    }

    init {
        customerDetails = buildCustomerDetails()
    }

    /**
     * Declared `inner`, so each instance holds a reference to this ViewModel and is created
     * through `this@MyAccountFragmentViewModel`.
     */
    inner class AccountDetails(
        val isLoggedIn: Boolean = false,
        val membershipType: MembershipType? = null,
        val showContactAddressWarning: Boolean = false,
        val showMyOrdersWarning: Boolean = false
    )

    companion object {
        private const val TAG = "MyAccountFragmentViewModel"
    }
}
