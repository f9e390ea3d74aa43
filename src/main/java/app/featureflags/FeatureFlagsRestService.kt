/*
 * Fetches two feature-flag payloads through the tag client, each under its own fixed tag string.
 * Before each fetch, the method builds a request policy that needs no token and registers it under
 * that tag, then asks the client for the same tag.
 */
package app.featureflags

import app.featureflags2.RemoteDpKillSwitchFeatureFlag
import app.featureflags2.RemoteSlotsKillSwitchFeatureFlags
import app.network.RequestPolicy
import app.network.RequestPolicyRegistry
import app.network.TokenRequirement
import app.network.TokenType
import app.tag.TagService

class FeatureFlagsRestService(private val client: TagService) : FeatureFlagsService {

    override suspend fun getDpKillSwitchFeatureFlag(): RemoteDpKillSwitchFeatureFlag {
        val tag = "FeatureFlagsRestService-getDpKillSwitchFeatureFlag"
        val policy = RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        // Registration runs on every call, before the client call, and is keyed by the exact tag
        // string passed to the client.
        RequestPolicyRegistry.register(tag, policy)
        return client.getTagDetails(tag)
    }

    override suspend fun getFeatureFlags(): RemoteSlotsKillSwitchFeatureFlags {
        val tag = "FeatureFlagsRestService-getFeatureFlags"
        val policy = RequestPolicy.Builder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        RequestPolicyRegistry.register(tag, policy)
        // Unlike the kill-switch fetch, this one calls getTag instead of getTagDetails.
        return client.getTag(tag)
    }
}
