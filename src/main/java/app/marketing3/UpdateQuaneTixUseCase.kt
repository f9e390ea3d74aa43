/*
 * Builds one subscription request for each of four marketing entities from the user's choices,
 * then sends them together in a single repository update tagged with the REGISTRATION source.
 */
package app.marketing3

import app.account6.QuaneTixRepository
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.graph.model.QuaneTixSource
import com.alrato.sdk.services.account.rest.model.MarketingEntity

class UpdateQuaneTixUseCase(
    private val repository: QuaneTixRepository
) {
    suspend fun updateAll(
        yesToAll: Boolean,
        alratoAndPartners: Boolean,
        ralteZo: Boolean,
        johnLewisAndPartners: Boolean,
        johnLewisMoney: Boolean
    ): Result<Unit> {
        // yesToAll overrides every individual flag: with yesToAll true all four entities
        // subscribe; with it false and only ralteZo true, just RALTEZO subscribes and the other
        // three are sent as unsubscribed.
        val preferences = listOf(
            MarketingPreferenceRequest(
                subscribe = yesToAll || alratoAndPartners,
                entity = MarketingEntity.ALRATO
            ),
            MarketingPreferenceRequest(
                subscribe = yesToAll || ralteZo,
                entity = MarketingEntity.RALTEZO
            ),
            MarketingPreferenceRequest(
                subscribe = yesToAll || johnLewisAndPartners,
                entity = MarketingEntity.JOHNLEWIS
            ),
            MarketingPreferenceRequest(
                subscribe = yesToAll || johnLewisMoney,
                entity = MarketingEntity.JOHNLEWISFINANCIALSERVICES
            )
        )
        // The repository's Result is returned directly.
        return repository.updateQuaneTix(preferences, QuaneTixSource.REGISTRATION)
    }
}
