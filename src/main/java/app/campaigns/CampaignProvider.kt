/*
 * Supplies the campaign list. When a feature toggle is on, the list is a single hard-coded Easter
 * campaign; otherwise it comes from the campaigns data source.
 */
package app.campaigns

import app.featuretoggle.FeatureToggleHelper
import campaigns2.CampaignsDataSource
import com.alrato.sdk.domain.core.campaigns.Campaign
import org.threeten.bp.LocalDate

class CampaignProvider(
    private val featureToggleHelper: FeatureToggleHelper,
    private val campaignRepository: CampaignsDataSource,
) {
    @Suppress("MagicNumber")
    suspend fun fetchCampaigns(): List<Campaign> {
        // The toggle is checked on every call, so switching it changes the result of the next
        // fetch.
        return if (featureToggleHelper.isMockEasterCampaign) {
            val campaignStart = LocalDate.of(2025, 4, 16)
            val campaignEnd = LocalDate.of(2025, 4, 19)
            // The marketing window opens weeks before the campaign starts and closes one day
            // before the campaign ends.
            val visibleFrom = LocalDate.of(2025, 3, 26)
            val visibleUntil = LocalDate.of(2025, 4, 18)
            listOf(
                Campaign(
                    id = "mockEasterCampaign",
                    name = "EASTER",
                    startDate = campaignStart,
                    endDate = campaignEnd,
                    marketingStartDate = visibleFrom,
                    marketingEndDate = visibleUntil,
                )
            )
        } else {
            campaignRepository.fetchCampaigns()
        }
    }
}
