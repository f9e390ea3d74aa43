/*
 * Wraps a single repository card fetch in a Result, so callers handle errors as values.
 */
package app.payment6

import com.alrato.sdk.domain.core.paymentorchestration.PaymentCard
import payment.PaymentCardRepository
import kotlin.coroutines.cancellation.CancellationException

class PaymentCardFetcher(
    private val repository: PaymentCardRepository,
) {
    /**
     * Every Throwable from the repository, except cancellation, becomes Result.failure.
     */
    suspend fun fetchPaymentCard(): Result<PaymentCard> = try {
        Result.success(repository.fetchCard())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
