/*
 * Loads one payment card as soon as the view model is created, publishes its view state and
 * deletes the card on request. The fetch stores the card id that a later delete reads, so a delete
 * depends on a load having run first. Load outcomes reach the screen through a state flow of
 * events. Delete outcomes use that flow and also a non-replaying shared flow of card states.
 */
package com.alrato.groceries.features.account.payments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.account.payments.ManagePaymentCardContract
import connectivity.ConnectivityHandler
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import paymentcards.PaymentCardMapper
import paymentcards.PaymentCardViewStateProvider
import paymentcardstate.CardEvent
import paymentcardstate.CardState
import paymenterrors.NotFound
import paymentorchestration.PaymentOrchestrationRepository
import paymentrequest.RequestPaymentCard
import paymenttracking.PaymentCardDeleteEventTracker
import result.CacheResult
import utils.PaymentCardIds
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ManagePaymentCardViewModel(
    private val paymentOrchestrationRepository: PaymentOrchestrationRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val paymentCardViewStateProvider: PaymentCardViewStateProvider,
    private val paymentCardDeleteEventTracker: PaymentCardDeleteEventTracker,
    private val requestPaymentCard: RequestPaymentCard,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler
) : ViewModel(), ManagePaymentCardContract {

    companion object

    /**
     * No replay: a card state emitted while nothing collects is dropped, so the screen must be
     * collecting before a delete finishes.
     */
    override val cardStateFlow = MutableSharedFlow<CardState>()
    /**
     * Keeps only the latest event, starting at Idle, so a collector that arrives late still sees
     * the most recent load or gone result.
     */
    override val eventFlow = MutableStateFlow<CardEvent>(CardEvent.Idle)

    /**
     * Set only by a successful fetch and null until then.
     */
    private var cardId: String? = null

    init {
        // Loading starts at construction, so the first event arrives without the screen asking for
        // it.
        fetchPaymentCard()
    }

    override fun deletePaymentCard() {
        viewModelScope.launch(
            dispatcherProvider.dispatcher() + createExceptionHandler()
        ) {
            // If no usable id comes back, the coroutine ends with no tracking, no request and no
            // emission.
            val id = PaymentCardIds.get(cardId) ?: return@launch

            // Tracking happens before the request, so a delete that later fails is still tracked.
            paymentCardDeleteEventTracker.track()

            return@launch when (val result = paymentOrchestrationRepository.deletePaymentCard(id)) {
                is CacheResult.Success -> {
                    // The event goes out before the card state, so collectors of either flow learn
                    // the card is gone.
                    eventFlow.emit(CardEvent.CardGone)
                    cardStateFlow.emit(CardState.Removed)
                }

                is CacheResult.Failure -> {
                    // Current connectivity goes with the error so the screen can tell an offline
                    // failure from any other.
                    cardStateFlow.emit(CardState.Error(connectivityHandler.isConnected()))
                }
            }
        }
    }

    override fun fetchPaymentCard() {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            when (val result = requestPaymentCard.request()) {
                is CacheResult.Success -> {
                    val card = PaymentCardMapper.map(result.data)

                    // Stored before Loaded is emitted, so a delete triggered by that event already
                    // sees the id.
                    cardId = card.id

                    eventFlow.emit(CardEvent.Loaded(paymentCardViewStateProvider.toViewState(card)))
                }

                is CacheResult.Failure -> {
                    logger.error(
                        "ManagePaymentViewModel",
                        result.exception,
                        "💥 Get payment card failed 💥"
                    )
                    // A missing card is treated as gone, the same event a successful delete sends,
                    // rather than as an error.
                    if (result.exception is NotFound) {
                        eventFlow.emit(CardEvent.CardGone)
                    } else {
                        eventFlow.emit(CardEvent.Error(connectivityHandler.isConnected()))
                    }
                }
            }
        }
    }

    /**
     * A new handler is made for each delete call and holds this instance so it can reach the
     * logger.
     */
    private fun createExceptionHandler(): CoroutineExceptionHandler = ExceptionHandler(this)

    /**
     * Registered under the CoroutineExceptionHandler key so the coroutine finds it; it only logs,
     * so the screen receives no event when the delete throws.
     */
    private class ExceptionHandler(
        private val model: ManagePaymentCardViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.logger.error(
                "ManagePaymentViewModel",
                exception,
                "\uD83D\uDCA5 Remove payment card failed \uD83D\uDCA5"
            )
        }
    }
}
