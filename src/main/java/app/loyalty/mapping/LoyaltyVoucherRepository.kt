/*
 * Serves as the carousel config store by fetching loyalty thresholds and converting them to spend
 * progress, and by acknowledging unlocked rewards as its cache clear; both run on the IO
 * dispatcher.
 */
package app.loyalty.mapping

import app.carousel.data.HomeProductCarouselConfigStore
import app.dispatch.DispatcherProvider
import app.rewards.model.SpendProgress
import kotlinx.coroutines.withContext
import loyalty.LoyaltyService
import loyalty.AlratoLoyaltyReader
import loyalty2.toRalteZoThresholds

class LoyaltyVoucherRepository(
    private val loyaltyAlratoService: AlratoLoyaltyReader,
    private val loyaltyService: LoyaltyService,
    private val dispatcherProvider: DispatcherProvider
) : HomeProductCarouselConfigStore {

    override suspend fun loadConfig(): SpendProgress =
        withContext(dispatcherProvider.io()) {
            // The remote result passes straight through the extension conversion, with no caching.
            loyaltyAlratoService.getRalteZoThresholds().toRalteZoThresholds()
        }

    override suspend fun clearCache() {
        withContext(dispatcherProvider.io()) {
            // No local state is cleared here, so the acknowledgement call is the only effect.
            loyaltyService.acknowledgeUnlockedRewards()
        }
    }
}
