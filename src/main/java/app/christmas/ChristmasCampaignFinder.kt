package app.christmas

import campaigns2.CampaignsDataSource
import com.alrato.sdk.domain.core.campaigns.Campaign

/**
 * Finds the currently active Christmas campaign, if any.
 *
 * Fetches campaigns from the repository and returns the one that matches
 * [isChristmas], or null if none is found.
 */
class ChristmasCampaignFinder(
    private val repository: CampaignsDataSource,
) {
    /**
     * Returns the first match in fetch order. Returns null for an empty list or when nothing
     * matches.
     */
    suspend fun findChristmasCampaign(): Campaign? =
        repository.fetchCampaigns().firstOrNull { it.isChristmas }
}
