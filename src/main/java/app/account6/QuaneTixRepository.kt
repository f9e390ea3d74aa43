/*
 * Contract for submitting marketing preference requests tagged with a source, returning success or
 * failure as a Result.
 */
package app.account6

import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.graph.model.QuaneTixSource

interface QuaneTixRepository {
    suspend fun updateQuaneTix(
        preferencesList: List<MarketingPreferenceRequest>,
        source: QuaneTixSource,
    ): Result<Unit>
}
