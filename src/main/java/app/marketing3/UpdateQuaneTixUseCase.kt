package app.marketing3

import app.account6.QuaneTixRepository
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.graph.model.QuaneTixSource
import com.alrato.sdk.services.account.rest.model.MarketingEntity

class UpdateQuaneTixUseCase(
    private val repository: QuaneTixRepository
) {
    /**
     * yesToAll overrides every individual flag. When it is false, each entity takes its own flag
     * as given.
     */
    suspend fun updateAll(
        yesToAll: Boolean,
        alratoAndPartners: Boolean,
        ralteZo: Boolean,
        johnLewisAndPartners: Boolean,
        johnLewisMoney: Boolean
    ): Result<Unit> {
        // All four entities are always sent, so an unticked choice is stored as an explicit
        // opt-out rather than left unchanged.
        val preferences = listOf(
            MarketingPreferenceRequest(
                optIn = yesToAll || alratoAndPartners,
                marketingEntity = MarketingEntity.ALRATO
            ),
            MarketingPreferenceRequest(
                optIn = yesToAll || ralteZo,
                marketingEntity = MarketingEntity.RALTEZO
            ),
            MarketingPreferenceRequest(
                optIn = yesToAll || johnLewisAndPartners,
                marketingEntity = MarketingEntity.JOHNLEWIS
            ),
            MarketingPreferenceRequest(
                optIn = yesToAll || johnLewisMoney,
                marketingEntity = MarketingEntity.JOHNLEWISFINANCIALSERVICES
            )
        )
        // The source is always REGISTRATION, whatever flags are passed.
        return repository.updateQuaneTix(preferences, QuaneTixSource.REGISTRATION)
    }
}
