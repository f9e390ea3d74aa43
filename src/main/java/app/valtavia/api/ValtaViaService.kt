/*
 * Declares suspending lookups of a customer's ValtaVia record and of its status by customer id,
 * plus a fetch of pricing tiers that needs no customer.
 */
package app.valtavia.api

import com.alrato.sdk.services.valtavia.model.RemoteValtaViaPricingTierResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaStatusResponse

interface ValtaViaService {
    suspend fun getValtaVia(customerId: String): RemoteValtaViaResponse
    suspend fun getValtaViaStatus(customerId: String): RemoteValtaViaStatusResponse
    suspend fun getPricingTiers(): List<RemoteValtaViaPricingTierResponse>
}
