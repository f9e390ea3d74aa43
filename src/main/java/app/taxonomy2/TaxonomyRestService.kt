/*
 * Fetches the category tree. It registers a no-token-required request policy under TAG, then makes
 * the API call with that same TAG and the environment short name, awaits the body and logs it.
 */
package app.taxonomy2

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.taxonomy2.remote.TaxonomyRemote
import com.alrato.sdk.services.taxonomy.remote.model.RemoteTaxonomy

/**
 * TaxonomyRemote over the REST TaxonomyApi. The tag is registered before the request and passed
 * to the same call.
 */
class TaxonomyRestService(
    private val taxonomyApi: TaxonomyApi,
    private val environmentShortName: String,
) : TaxonomyRemote, RequestPermissions {

    override suspend fun getTaxonomy(): RemoteTaxonomy {
        // Registered on every call and before the request, so the policy is in place when the
        // tagged call runs.
        addRequestPermissions(TAG, RequestPolicy.Builder().auth(TokenRequirement.NO_TOKEN_REQUIRED).tokenType(TokenType.ACCESS_IF_AVAILABLE).build())
        return taxonomyApi.getTaxonomy(TAG, environmentShortName)
            .awaitBody()
            .also { BodyLogger.logBody(it) }
    }

    private companion object {
        const val TAG = "TaxonomyRestService-getTaxonomy"
    }
}
