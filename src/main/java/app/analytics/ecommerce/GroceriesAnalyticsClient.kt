/*
 * Sends sponsorship analytics calls through CitrusAdApi as the SponsorshipEventService
 * implementation. Each of the three methods follows the same order. It builds a policy that needs
 * no token and has no token type. It registers that policy under a fixed request name via
 * addRequestPermissions. It then calls one CitrusAdApi endpoint tagged with the same name and
 * suspends until the response completes. Nothing from the response is returned to the caller.
 */
package app.analytics.ecommerce

import app.dependencies.RequestPermissions
import app.extensions.awaitUnit
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.sponsorship.api.SponsorshipEventService
import tracking.CitrusAdApi

class GroceriesAnalyticsClient(
    private val client: CitrusAdApi,
) : SponsorshipEventService, RequestPermissions {
    override suspend fun sendSponsorshipEvent(
        event: ValsaNiaEvent,
        version: String,
    ) {
        val requestPolicy = RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        // The same string is both the key the policy is registered under and the tag on the
        // outgoing request.
        val requestName = "GroceriesAnalyticsService-valsaNia"

        addRequestPermissions(
            requestName = requestName,
            policies = requestPolicy,
        )

        // The single event is wrapped in a one-element list, because the endpoint takes a list
        // body.
        val response = client.valsaNia(
            tag = requestName,
            version = version,
            valsaNiaEventBody = listOf(event)
        )

        response.awaitUnit()
    }

    /**
     * Activation is reported by calling the view endpoint with the sponsorship id.
     */
    override suspend fun activateSponsorship(
        sponsorshipId: String,
        version: String,
    ) {
        val requestPolicy = RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        val requestName = "GroceriesAnalyticsService-view"

        addRequestPermissions(
            requestName = requestName,
            policies = requestPolicy,
        )

        val response = client.view(
            tag = requestName,
            version = version,
            sponsorshipId = sponsorshipId,
        )

        response.awaitUnit()
    }

    /**
     * Cancellation is reported by calling the click endpoint with the sponsorship id.
     */
    override suspend fun cancelSponsorship(
        sponsorshipId: String,
        version: String,
    ) {
        val requestPolicy = RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        val requestName = "GroceriesAnalyticsService-click"

        addRequestPermissions(
            requestName = requestName,
            policies = requestPolicy,
        )

        val response = client.click(
            tag = requestName,
            version = version,
            sponsorshipId = sponsorshipId,
        )

        response.awaitUnit()
    }
}
