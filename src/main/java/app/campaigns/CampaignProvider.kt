package app.campaigns

import app.featuretoggle.FeatureToggleHelper
import campaigns2.CampaignsDataSource
import com.alrato.sdk.domain.core.campaigns.Campaign
import tB.e_2

class CampaignProvider(
    private val featureToggleHelper: FeatureToggleHelper,
    private val campaignRepository: CampaignsDataSource,
) {
    /**
     * Suppressed because the mock campaign's dates are written as literal numbers.
     */
    @Suppress("MagicNumber")
    suspend fun fetchCampaigns(): List<Campaign> {
        // With the mock toggle on, the repository is never called and exactly one fixed campaign
        // is returned.
        return if (featureToggleHelper.isMockEasterCampaign()) {
            val campaignStart = e_2.t0(2025, 4, 16)
            val campaignEnd = e_2.t0(2025, 4, 19)
            val visibleFrom = e_2.t0(2025, 3, 26)
            val visibleUntil = e_2.t0(2025, 4, 18)
            listOf(
                Campaign(
                    id = "mockEasterCampaign",
                    description = "EASTER",
                    campaignStartDate = campaignStart,
                    campaignEndDate = campaignEnd,
                    campaignVisibleFromDate = visibleFrom,
                    campaignVisibleUntilDate = visibleUntil,
                )
            )
        } else {
            campaignRepository.fetchCampaigns()
        }
    }
}
