/*
 * Declares the my-account screen contract by combining the account, registration, sign-in and
 * click-listener interfaces. It adds an observable uiState, flags for login, saving and
 * refreshing, and the user actions the screen can trigger.
 */
package app.myaccount

import accountactions.AccountClickListener
import app.account.MyAccountViewState
import app.analytics.events4.SignInActions
import com.alrato.groceries.features.myaccount.MyAccountContract
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import kotlinx.coroutines.flow.StateFlow
import registration.events.RegistrationEvents

interface MyAccountView: MyAccountContract, RegistrationEvents, SignInActions, AccountClickListener {
    val uiState: StateFlow<MyAccountViewState>

    val isLoggedIn: Boolean
    val isSaving: Boolean
    val isRefreshing: Boolean
    val customerDetails: UiCustomerDetails?

    fun hideDialog()
    fun onRetry()
    fun clearError()
    fun onSignOut()
    fun onBackPressed()
}
