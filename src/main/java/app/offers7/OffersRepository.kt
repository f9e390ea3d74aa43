/*
 * Fetches offers and offer summaries through OffersApi for the configured environment. Each method
 * first registers a request policy under a call-specific tag. It then builds an ordered query map,
 * with branchId only when present, and awaits the client's response body.
 */
package app.offers7

import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import offers2.OfferType2
import app.offers6.OffersApi
import app.retry.NoRetryHandler
import com.alrato.sdk.services.offersexperience.model.RemoteOffer
import com.alrato.sdk.services.offersexperience.model.RemoteOffersSummary

class OffersRepository(
    private val client: OffersApi,
    private val environmentShortName: String
) : RequestPermissions, app.offersservice.OffersService {

    /**
     * A new policy is built on each call: no token required, token type ACCESS_IF_AVAILABLE, and
     * NoRetryHandler for status 409.
     */
    private fun buildRequestConfig(): RequestPolicy {
        return RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.ACCESS_IF_AVAILABLE)
            .handler(409, NoRetryHandler())
            .build()
    }

    override suspend fun getOffers(offerId: String, slotDate: String, customerOrderId: Int, branchId: String?): RemoteOffer {
        val tag = "OffersExperienceServiceImpl-getOffer"
        // The policy is registered before the request, under the same tag that is later passed to
        // client.getOffer.
        addRequestPermissions(tag, buildRequestConfig())
        // LinkedHashMap keeps insertion order: slotDate, customerOrderId, then branchId when
        // present.
        val params = LinkedHashMap<String, String>()
        params["slotDate"] = slotDate
        params["customerOrderId"] = customerOrderId.toString()
        // A null branchId is left out of the map instead of being sent empty.
        when {
            branchId != null -> params["branchId"] = branchId
        }

        return client.getOffer(tag, environmentShortName, offerId, params).awaitBody()
    }


    override suspend fun getOfferSummaries(offerType: OfferType2, slotDate: String, branchId: String?): RemoteOffersSummary {
        val tag = "OffersExperienceServiceImpl-getOffersSummary"
        addRequestPermissions(tag, buildRequestConfig())
        val params = LinkedHashMap<String, String>()
        params["offerType"] = offerType.name
        params["slotDate"] = slotDate
        // As in getOffers, branchId is added only when it is non-null.
        when {
            branchId != null -> params["branchId"] = branchId
        }
        return client.getOffersSummary(tag, environmentShortName, params).awaitBody()
    }

}
