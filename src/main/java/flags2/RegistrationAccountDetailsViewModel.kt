/*
 * Registers a new account for one screen and reports the outcome as a RegistrationResult through
 * LiveData. register first checks connectivity. It then runs a viewModelScope coroutine that
 * creates the account, clears a cache, saves marketing preferences and posts SUCCESS. An exception
 * from any of those steps skips the rest and reaches RegistrationExceptionHandler, which logs it
 * and maps it to a result.
 */
package flags2

import analytics6.QuaneTixSaver
import app.auth.error.AccountError
import app.auth.error.SessionError
import app.connectivity.ConnectivityHandler2
import app.customer.address.CacheClearer
import app.customer.address.RegisterNewAccountUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixSettings
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.account.rest.model.MarketingEntity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger
import registration.accountdetails.model.RegistrationActions
import registration.accountdetails.model.RegistrationResult

class RegistrationAccountDetailsViewModel constructor(
    private val trackQuaneTix: QuaneTixSaver,
    private val registerNewAccount: RegisterNewAccountUseCase,
    private val setIsNewlyRegisteredCustomer: CacheClearer,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2
) : ViewModel(), RegistrationActions {

    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object {}

    /**
     * Written by the offline check, the success path and the exception handler, and each write
     * replaces the previous value.
     */
    override val registrationResult: MutableLiveData<RegistrationResult> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Returns a new handler for each launch, bound to this view model's logger, cache clearer and
     * result.
     */
    private fun createExceptionHandler(): CoroutineExceptionHandler {
        return RegistrationExceptionHandler()
    }

    override fun register(email: String, password: String, userDetails: UserDetails, address: Address, quaneTixSettings: QuaneTixSettings) {
        // The offline case is reported synchronously and no coroutine starts, so nothing is
        // registered or saved.
        if (connectivityHandler.isConnected().not()) {
            registrationResult.value = RegistrationResult.NETWORK_ERROR
            return
        }
        // Cancellation when the view model is cleared does not reach the exception handler, so no
        // result is posted in that case.
        viewModelScope.launch(createExceptionHandler()) {
            registerNewAccount.registerNewAccount(email, password, userDetails, address, quaneTixSettings)
            setIsNewlyRegisteredCustomer.clearCache()
            // The flags are passed by position, so their order must match the parameters of
            // savePreferences.
            trackQuaneTix.savePreferences(
                quaneTixSettings.positiveButtonChecked,
                quaneTixSettings.isSubscribedTo(MarketingEntity.ALRATO),
                quaneTixSettings.isSubscribedTo(MarketingEntity.RALTEZO),
                quaneTixSettings.isSubscribedTo(MarketingEntity.JOHNLEWIS),
                quaneTixSettings.isSubscribedTo(MarketingEntity.JOHNLEWISFINANCIALSERVICES)
            )
            registrationResult.value = RegistrationResult.SUCCESS
        }
    }

    /**
     * A locked session and any unlisted exception give ERROR, and an existing account gives
     * EMAIL_IN_USE.
     */
    private inner class RegistrationExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.logError("RegistrationAccountDetailsViewModel", exception, "Error creating account: $exception")
            val result = when (exception) {
                is SessionError.LockedSessionError -> RegistrationResult.ERROR
                is AccountError.AccountAlreadyExists -> RegistrationResult.EMAIL_IN_USE
                is AccountError.RetailSession -> {
                    // RetailSession clears the cache just as the success path does, then reports
                    // REGISTER_SUCCESS_LOGIN_FAIL rather than ERROR.
                    setIsNewlyRegisteredCustomer.clearCache()
                    RegistrationResult.REGISTER_SUCCESS_LOGIN_FAIL
                }
                else -> RegistrationResult.ERROR
            }
            registrationResult.value = result
        }
    }
}
