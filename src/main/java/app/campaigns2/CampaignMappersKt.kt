/*
 * Converts a campaigns query result into domain Campaign objects, parsing all four date strings
 * through DateFormatterUtils, and drops any campaign whose conversion throws.
 */
package app.campaigns2

import app.datetime.DateFormatterUtils
import com.alrato.sdk.domain.core.campaigns.Campaign
import com.alrato.sdk.graphql.GetCampaignsQuery

internal fun GetCampaignsQuery.Data.toCampaigns(): List<Campaign> {
  return this.campaigns.mapNotNull { apiCampaign ->
    try {
      Campaign(
        id =  apiCampaign.id,
        name = apiCampaign.name,
        marketingStartDate = with(DateFormatterUtils) { apiCampaign.marketingStartDate.parseLocalDate() },
        marketingEndDate = with(DateFormatterUtils) { apiCampaign.marketingEndDate.parseLocalDate() },
        startDate = with(DateFormatterUtils) { apiCampaign.startDate.parseLocalDate() },
        endDate = with(DateFormatterUtils) { apiCampaign.endDate.parseLocalDate() }
      )
    } catch (ex: Exception) {
      // Returning null lets mapNotNull skip only this campaign, so one unparsable date leaves the
      // other campaigns in the list.
      null
    }
  }
}
