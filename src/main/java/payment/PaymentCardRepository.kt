/*
 * Declares the card operations payment code relies on: a suspending fetch that may throw, and a
 * delete that reports its outcome as a Box.
 */
package payment

import app.result.Box
import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface PaymentCardRepository {
    @Throws(UnauthorizedRequestException::class)
    suspend fun fetchCard(): PaymentCard
    suspend fun deleteCard(cardId: String): Box<Unit>
}
