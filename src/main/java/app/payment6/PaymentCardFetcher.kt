package app.payment6

import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard
import payment.PaymentCardRepository

class PaymentCardFetcher(
    private val repository: PaymentCardRepository,
) {
    /**
     * Every Throwable from the repository, cancellation included, becomes Result.failure.
     */
    suspend fun fetchPaymentCard(): Result<PaymentCard> = try {
        Result.success(repository.fetchCard())
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
