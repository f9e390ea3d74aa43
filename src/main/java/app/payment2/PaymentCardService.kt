/*
 * Contract for listing and removing payment cards as suspend calls. Both declare
 * UnauthorizedRequestException via @Throws so Java callers see it.
 */
package app.payment2

import com.alrato.sdk.services.payment.remote.model.RemotePaymentCard
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface PaymentCardService {

    @Throws(UnauthorizedRequestException::class)
    suspend fun removePaymentCard(cardId: String): Unit

    @Throws(UnauthorizedRequestException::class)
    suspend fun getPaymentCards(): List<RemotePaymentCard>

}
