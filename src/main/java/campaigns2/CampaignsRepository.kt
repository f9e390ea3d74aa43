/*
 * Loads campaigns from the remote source on the IO dispatcher, logs the raw result, and converts
 * it with toCampaigns. Any exception is logged and replaced by an empty list.
 */
package campaigns2

import app.campaigns2.toCampaigns
import app.dispatch.DispatcherProvider
import campaigns.CampaignDataSource
import com.alrato.sdk.domain.core.campaigns.Campaign
import kotlinx.coroutines.withContext
import logging.Logger

class CampaignsRepository(private val remote: CampaignDataSource, private val dispatcherProvider: DispatcherProvider, private val logger: Logger) : CampaignsDataSource {
    companion object;

    override suspend fun fetchCampaigns(): List<Campaign> = withContext(dispatcherProvider.io()) {
        try {
            val campaigns = remote.fetchCampaigns()
            logger.logDebug("CampaignsRepository", message = "☀️ Success fetching campaigns {$campaigns} ☀️")
            campaigns.toCampaigns()
        } catch (e: Exception) {
            logger.logError("CampaignsRepository", e, "💥 Error fetching campaigns 💥")
            // A failed fetch and a fetch with no campaigns both reach callers as an empty list.
            listOf()
        }
    }
}
