/*
 * Implements the card repository over PaymentCardService. Fetching maps the first remote card with
 * toPaymentCard, and deletion returns a Box instead of throwing.
 */
package payment

import app.payment2.PaymentCardService
import app.payment4.toPaymentCard
import app.result.Box
import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import kotlin.coroutines.cancellation.CancellationException
import network.auth.errors.AuthenticationException
import network.auth.errors.SessionException

class RemotePaymentCardRepository(private val remote: PaymentCardService) : PaymentCardRepository {
    @Throws(UnauthorizedRequestException::class)
    override suspend fun fetchCard(): PaymentCard {
        val cards = remote.getPaymentCards()
        // An empty list raises AuthenticationException rather than producing a missing card.
        if (cards.isEmpty()) throw AuthenticationException()
        // When several cards come back, only the first is used.
        return cards.first().toPaymentCard()
    }

    /**
     * Any failure from the service comes back as Box.Empty holding a SessionException; only
     * cancellation is rethrown.
     */
    override suspend fun deleteCard(cardId: String): Box<Unit> = try {
        remote.removePaymentCard(cardId)
        Box.Full(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Box.Empty(SessionException())
    }
}
