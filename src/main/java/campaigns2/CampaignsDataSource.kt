/*
 * Declares the suspending contract for loading the list of campaigns.
 */
package campaigns2

import com.alrato.sdk.domain.core.campaigns.Campaign

interface CampaignsDataSource {
    suspend fun fetchCampaigns(): List<Campaign>
}
