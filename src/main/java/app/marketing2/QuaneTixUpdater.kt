/*
 * Sends marketing preference requests through the account API and reports the outcome as a Result.
 */
package app.marketing2

import app.account5.AccountApi
import app.account6.QuaneTixRepository
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.graph.model.QuaneTixSource

class QuaneTixUpdater(
    private val accountRepository: AccountApi
) : QuaneTixRepository {
    override suspend fun updateQuaneTix(
        preferencesList: List<MarketingPreferenceRequest>,
        source: QuaneTixSource
    ): Result<Unit> {
        return try {
            accountRepository.updateQuaneTix(preferencesList)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Any throwable from the API call becomes a failed Result, so the caller never sees it
            // thrown.
            Result.failure(e)
        }
    }
}
