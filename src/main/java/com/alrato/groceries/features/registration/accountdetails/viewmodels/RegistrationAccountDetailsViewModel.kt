/*
 * Runs account registration for the account details step and reports the outcome through a single
 * LiveData result. registerAccount checks connectivity first. It then, in a coroutine, creates the
 * account, marks the customer as newly registered and tracks the chosen QuaneTix settings, in that
 * order. Any exception thrown along the way skips the remaining steps, and the error handler maps
 * it to a RegistrationResult.
 */
package com.alrato.groceries.features.registration.accountdetails.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixSettings
import com.alrato.groceries.features.address.model.Address
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import dp0.AccountErrors
import dp0.ApiErrors
import g20.RegistrationAccountDetailsActions
import g20.RegistrationResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import qb0.Logger
import sa0.RegisterNewAccount
import sa0.SetIsNewlyRegisteredCustomer
import gq.TrackQuaneTix
import un.ConnectivityHandler
import ws0.CancelHandler

class RegistrationAccountDetailsViewModel(
    private val trackQuaneTix: TrackQuaneTix,
    private val registerNewAccount: RegisterNewAccount,
    private val setIsNewlyRegisteredCustomer: SetIsNewlyRegisteredCustomer,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
) : ViewModel(), RegistrationAccountDetailsActions {

    private val cancelHandler = CancelHandler()

    private val result: MutableLiveData<RegistrationResult> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        cancelHandler.clear()
    }

    override fun getResult(): MutableLiveData<RegistrationResult> = result

    override fun registerAccount(
        email: String,
        password: String,
        userDetails: UserDetails,
        address: Address,
        quaneTixSettings: QuaneTixSettings,
    ) {
        // Offline requests fail fast with NETWORK_ERROR and start no coroutine.
        if (!connectivityHandler.isConnected()) {
            getResult().value = RegistrationResult.NETWORK_ERROR
            return
        }

        // viewModelScope runs on the main dispatcher, so setting result.value inside is done on
        // the main thread. The launch is cancelled when the view model is cleared.
        viewModelScope.launch(createErrorHandler()) {
            registerNewAccount(
                registerEmail = email,
                registerPassword = password,
                userDetails = userDetails,
                billingAddress = address,
                quaneTix = quaneTixSettings,
            )
            setIsNewlyRegisteredCustomer.invoke()
            trackQuaneTix(
                newPreferencesSettings = quaneTixSettings,
            )
            // Reached only if all three calls above return without throwing.
            getResult().value = RegistrationResult.SUCCESS
        }
    }

    private fun createErrorHandler() =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Handles exceptions that escape the launched coroutine; cancellation is not routed
            // here.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                logger.e("RegistrationAccountDetailsViewModel", exception, "Error creating account: $exception")
                getResult().value = when (exception) {
                    is AccountErrors.Generic -> RegistrationResult.ERROR

                    is ApiErrors.EmailInUse -> RegistrationResult.EMAIL_IN_USE

                    is ApiErrors.LoginFailed -> {
                        // The account exists even though sign-in failed, so the customer is still
                        // flagged as newly registered before the partial-success result is
                        // reported.
                        setIsNewlyRegisteredCustomer.invoke()
                        RegistrationResult.REGISTER_SUCCESS_LOGIN_FAIL
                    }

                    else -> RegistrationResult.ERROR
                }
            }
        }

    companion object
}
