/*
 * Implements ValtaViaService on top of the ValtaViaApi client. Every method follows the same
 * order: it builds a tag naming the operation, adds request permissions under that tag, calls the
 * client with the tag and the configured environment short name, suspends until awaitBody yields
 * the body, logs it, and then returns it.
 */
package app.valtavia.api

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaPricingTierResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaStatusResponse
import valtavia.ValtaViaApi

internal class ValtaViaServiceImpl(
    private val client: ValtaViaApi,
    private val environmentShortName: String
) : ValtaViaService,
    RequestPermissions {
    override suspend fun getValtaVia(customerId: String): RemoteValtaViaResponse {
        val tag = "ValtaViaServiceImpl-getValtaVia"
        // Runs before the client call and uses the same tag string that the client receives.
        addRequestPermissions(tag)
        val valtaVia =
            client.getValtaVia(tag = tag, customerId = customerId, environment = environmentShortName).awaitBody()
        BodyLogger.logBody(valtaVia)
        return valtaVia
    }

    override suspend fun getValtaViaStatus(customerId: String): RemoteValtaViaStatusResponse {
        // This tag text differs from the method name, so anything keyed on tags must use this
        // exact string.
        val tag = "ValtaViaServiceImpl-getStatus"
        addRequestPermissions(tag)
        val status = client.getValtaViaStatus(
            tag = tag,
            customerId = customerId,
            environment = environmentShortName
        ).awaitBody()
        BodyLogger.logBody(status)
        return status
    }

    override suspend fun getPricingTiers(): List<RemoteValtaViaPricingTierResponse> {
        val tag = "ValtaViaServiceImpl-getPricingTiers"
        addRequestPermissions(tag)
        // Pricing tiers come from the client's getPrices call, which takes no customer id.
        val pricingTtiers = client.getPrices(tag = tag, environment = environmentShortName).awaitBody()
        BodyLogger.logBody(pricingTtiers)
        return pricingTtiers
    }
}
