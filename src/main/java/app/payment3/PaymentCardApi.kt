/*
 * Declares Retrofit endpoints for listing and deleting payment cards. Both put the environment
 * into the path segment and send the tag as a TAG header.
 */
package app.payment3

import com.alrato.sdk.services.payment.remote.model.RemotePaymentCard
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PaymentCardApi {
    @GET("payment-orchestration-{environment}/v3/payments/paymentcards")
    suspend fun getPaymentCards(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
    ): List<RemotePaymentCard>

    /**
     * Returns a raw Call<Unit>, so callers can run it with awaitUnit or awaitUnitResponse.
     */
    @DELETE("payment-orchestration-{environment}/v3/payments/paymentcards/{cardId}")
    fun deletePaymentCard(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("cardId") cardId: String,
    ): retrofit2.Call<Unit>
}
