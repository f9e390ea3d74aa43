package app.payment3

import com.alrato.sdk.services.payment.remote.model.RemotePaymentCard
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Path as s_2

interface PaymentCardApi {
    /**
     * The environment argument fills the path prefix, so each environment targets its own
     * payment-orchestration path.
     */
    @f_2("payment-orchestration-{environment}/v3/payments/paymentcards")
    suspend fun getPaymentCards(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
    ): List<RemotePaymentCard>

    /**
     * This call is not suspend and returns the call object unexecuted, so the caller must run it,
     * for example with awaitUnit.
     */
    @b_2("payment-orchestration-{environment}/v3/payments/paymentcards/{cardId}")
    fun deletePaymentCard(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("cardId") cardId: String,
    ): retrofit2.Call<Unit>
}
