/*
 * Fetches several kinds of remote content through the injected ContentApi client, with one suspend
 * method per content type. Each method registers a request policy under its own fixed tag, builds
 * a path from constructor configuration or caller input, wraps a slash-prefixed form of that path
 * in a ContentBody, and sends tag, environment short name, path and body to the client. The same
 * tag string is used for registration and for the client call. Every response goes through
 * validateResponse before it is returned.
 */
package app.content

import app.account4.CustomerIdProvider
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.RequestPolicyRegistry
import app.network.TokenRequirement
import app.network.TokenType
import app.response.validateResponse
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaFaqs
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaEvvaVia
import com.alrato.sdk.services.content.remote.model.RemoteHomeContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLandingScreenContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLoyaltyHubContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteTermsAndConditionsResponse
import com.alrato.sdk.services.content.remote.model.shared.ContentBody
import content.ContentApi

/**
 * The path fields are configuration strings: landingScreenContentPath is used as a format pattern,
 * and valtaViaEvvaViaPath may hold a literal {evvaViaId} placeholder.
 */
internal class ContentServiceImpl(
    private val client: ContentApi,
    private val homeContentPath: String,
    private val loyaltyHubBenefitsContentPath: String,
    private val landingScreenContentPath: String,
    private val valtaViaFaqsContentPath: String,
    private val valtaViaEvvaViaPath: String,
    private val getCustomerId: CustomerIdProvider,
    private val environmentShortName: String,
) : app.content.ContentApi {

    override suspend fun getHomeContent(): RemoteHomeContentResponse {
        val tag = "ContentServiceImpl-getHomeContent"
        // Registration happens on every call, before the request, under the same tag that is
        // passed to the client; the policy needs no token but allows an access token when one
        // exists.
        RequestPolicyRegistry.register(
            tag,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build(),
        )
        // The body's contentUrl carries a leading slash, while the client's path argument gets the
        // bare configured path.
        val contentId = "/$homeContentPath"
        // The customer id is read from the provider on each call, so the value current at request
        // time is sent.
        val contentBody = ContentBody(contentUrl = contentId, customerId = "${getCustomerId.customerId}")
        // The home content endpoint is a suspending call and returns the body directly.
        val response = client.getHomeContent(
            tag = tag,
            environment = environmentShortName,
            path = homeContentPath,
            requestBody = contentBody,
        )
        // The response is returned only after validateResponse completes.
        response.validateResponse()
        return response
    }

    override suspend fun getLoyaltyHubContent(): RemoteLoyaltyHubContentResponse {
        val tag = "ContentServiceImpl-getLoyaltyHubBenefitsContent"
        RequestPolicyRegistry.register(
            tag,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build(),
        )
        // Unlike home content, this body carries no customer id.
        val contentId = "/$loyaltyHubBenefitsContentPath"
        val contentBody = ContentBody(contentUrl = contentId)
        // This client call returns a wrapped result, and awaitBody suspends until the body is
        // available.
        val response = client.getLoyaltyHubContent(
            tag = tag,
            environment = environmentShortName,
            path = loyaltyHubBenefitsContentPath,
            requestBody = contentBody,
        ).awaitBody()
        response.validateResponse()
        return response
    }

    override suspend fun getLandingScreenContent(location: String): RemoteLandingScreenContentResponse {
        val tag = "ContentServiceImpl-getLandingScreenContent"
        RequestPolicyRegistry.register(
            tag,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build(),
        )
        // String.format fills the pattern with location: for example, "landing/%s" with "uk" gives
        // "landing/uk". If there is no format specifier, location is ignored, and a malformed
        // specifier throws.
        val uriPath = landingScreenContentPath.format(location)
        val contentId = "/$uriPath"
        // Both contentUrl and path come from the same formatted string, with the slash added only
        // to contentUrl.
        val contentBody = ContentBody(contentUrl = contentId)
        val response = client.getLandingScreenContent(
            tag = tag,
            environment = environmentShortName,
            path = uriPath,
            requestBody = contentBody,
        ).awaitBody()
        response.validateResponse()
        return response
    }

    override suspend fun getValtaViaFaqs(): RemoteValtaViaFaqs {
        val tag = "ContentServiceImpl-getValtaViaFaqs"
        RequestPolicyRegistry.register(
            tag,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build(),
        )
        val uriPath = valtaViaFaqsContentPath
        val contentId = "/$uriPath"
        // The FAQ request, like home content, includes the current customer id in the body.
        val contentBody = ContentBody(contentUrl = contentId, customerId = "${getCustomerId.customerId}")
        val response = client.getValtaViaFaqs(
            tag = tag,
            environment = environmentShortName,
            path = uriPath,
            requestBody = contentBody,
        ).awaitBody()
        response.validateResponse()
        return response
    }

    override suspend fun getValtaViaEvvaVia(evvaViaId: String): RemoteValtaViaEvvaVia {
        val tag = "ContentServiceImpl-getValtaViaEvvaVia"
        RequestPolicyRegistry.register(
            tag,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build(),
        )
        // This replaces every literal "{evvaViaId}". For example, "pass/{evvaViaId}" with
        // "abc" gives "pass/abc". If the placeholder is absent, the path is used unchanged.
        val uriPath = valtaViaEvvaViaPath.replace("{evvaViaId}", evvaViaId)
        // The body gets "/" plus the substituted path, and the client gets the path without the
        // slash.
        val contentBody = ContentBody(contentUrl = "/$uriPath", customerId = "${getCustomerId.customerId}")
        val response = client.getValtaViaEvvaVia(
            tag = tag,
            environment = environmentShortName,
            path = uriPath,
            requestBody = contentBody,
        ).awaitBody()
        response.validateResponse()
        return response
    }

    override suspend fun getTermsAndConditions(content: String): RemoteTermsAndConditionsResponse {
        val tag = "ContentServiceImpl-getTermsAndConditions"
        RequestPolicyRegistry.register(
            tag,
            RequestPolicy.RequestPolicyBuilder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .tokenType(TokenType.ACCESS_IF_AVAILABLE)
                .build(),
        )
        // The caller's string is used unchanged as the client path, but contentUrl is prefixed
        // with "/help-information/". For example, "terms" gives the path "terms" and the
        // contentUrl "/help-information/terms".
        val uriPath = content
        val contentBody = ContentBody(contentUrl = "/help-information/$uriPath")
        val response = client.getTermsAndConditions(
            tag = tag,
            environment = environmentShortName,
            path = uriPath,
            requestBody = contentBody,
        ).awaitBody()
        // A response reaches the caller only after validateResponse runs; this is the same final
        // step as every other method here.
        response.validateResponse()
        return response
    }
}
