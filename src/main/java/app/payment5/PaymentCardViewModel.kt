/*
 * Loads one payment card, publishes its styled view as a state flow, and lets the user delete it.
 * The init block starts the load; a successful load stores the card id, which removeCard then
 * needs. State changes go to the StateFlow, while delete results and connectivity hints go to the
 * SharedFlow of events. Fetch failures are logged and become a Reset or NetworkCheck state; delete
 * failures that throw are only logged by a dedicated exception handler.
 */
package app.payment5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.payment6.PaymentCardFetcher
import app.result.Box
import app.utils2.nullIfEmpty
import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import network.auth.errors.AuthenticationException
import network.state.NetworkAction
import network.state.ViewAction
import payment.PaymentCardRepository
import payment.cards.PaymentCardDelete
import ui.payment.PaymentCardStyleMapper
import ui.payment.toUiPaymentCard

class PaymentCardViewModel(
    private val paymentOrchestrationRepository: PaymentCardRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val paymentCardViewStateProvider: PaymentCardStyleMapper,
    private val paymentCardDeleteEventTracker: PaymentCardDelete,
    private val requestPaymentCard: PaymentCardFetcher,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2,
) : ViewModel() {

    /**
     * Only handleCardLoaded sets this, so removeCard does nothing until a load has succeeded.
     */
    private var cardId: String? = null
    /**
     * With no replay, any event emitted while no collector is subscribed is dropped.
     */
    private val _events = MutableSharedFlow<NetworkAction>()
    private val _state = MutableStateFlow<ViewAction>(ViewAction.Refresh)
    val state: StateFlow<ViewAction> = _state
    val events: SharedFlow<NetworkAction> = _events

    init {
        loadPaymentCard()
    }

    fun removeCard() {
        viewModelScope.launch(dispatcherProvider.io() + createExceptionHandler()) {
            // Returns early when there is no usable card id.
            val id = cardId.nullIfEmpty() ?: return@launch
            paymentCardDeleteEventTracker.track()
            // Box.Empty is the failure branch: it reports whether the device is online so the UI
            // can explain why.
            when (paymentOrchestrationRepository.deleteCard(id)) {
                is Box.Empty -> _events.emit(NetworkAction.Online(isNetworkAvailable = connectivityHandler.isConnected()))
                is Box.Full -> {
                    // The state is reset before the Idle event is emitted.
                    _state.emit(ViewAction.Reset)
                    _events.emit(NetworkAction.Idle)
                }
            }
        }
    }

    fun loadPaymentCard() {
        _state.update { ViewAction.Refresh }
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher, and the state emissions then resume in
            // viewModelScope's context.
            val result = withContext(dispatcherProvider.io()) { requestPaymentCard.fetchPaymentCard() }

            result.onSuccess { paymentCard -> handleCardLoaded(paymentCard) }
            result.exceptionOrNull()?.let { error ->
                handleLoadError(error)
            }
        }
    }

    /**
     * Any exception thrown in the removeCard coroutine is logged here rather than crashing.
     */
    private fun createExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        logger.logError(TAG, exception, "\uD83D\uDCA5 Remove payment card failed \uD83D\uDCA5")
    }

    private suspend fun handleLoadError(error: Throwable) {
        logger.logError(TAG, error, "\uD83D\uDCA5 Get payment card failed \uD83D\uDCA5")
        // Authentication errors reset the screen; any other error reports current connectivity
        // instead.
        when (error) {
            is AuthenticationException -> _state.emit(ViewAction.Reset)
            else -> _state.emit(ViewAction.NetworkCheck(isNetworkAvailable = connectivityHandler.isConnected()))
        }
    }

    private suspend fun handleCardLoaded(paymentCard: PaymentCard) {
        val domainPaymentCard = paymentCard.toUiPaymentCard()
        // Keeping the mapped id here is what enables a later removeCard.
        cardId = domainPaymentCard.id
        _state.emit(ViewAction.ShowState(paymentCardViewStateProvider.styleFor(domainPaymentCard)))
    }

    private companion object {
        const val TAG = "ManagePaymentViewModel"
    }
}
