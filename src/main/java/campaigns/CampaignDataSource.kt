/*
 * Declares the one suspend call that supplies campaign query data.
 */
package campaigns

import com.alrato.sdk.graphql.GetCampaignsQuery

interface CampaignDataSource {
    suspend fun fetchCampaigns(): GetCampaignsQuery.Data
}
