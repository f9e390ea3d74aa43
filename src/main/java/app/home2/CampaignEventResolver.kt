/*
 * Resolves the configured landing screen event for a category and, for Christmas or Easter events,
 * replaces its dates with the marketing date range of the campaign whose name matches the event's
 * campaign type. Errors come back as Result.failure, while coroutine cancellation is rethrown.
 */
package app.home2

import app.banner.LandingScreenEvent
import app.extensions.DateFormatter
import app.campaigns.CampaignProvider
import app.featuretoggle.RemoteConfigProvider
import com.alrato.sdk.domain.core.campaigns.Campaign
import com.alrato.sdk.domain.core.campaigns.property.CampaignType
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException
import kotlin.ranges.ClosedRange

/**
 * Finds the landing screen event for a category. For Christmas and Easter events the event dates
 * are taken from the marketing dates of the campaign with the same name.
 */
class CampaignEventResolver(
    private val remote: RemoteConfigProvider,
    private val getCampaigns: CampaignProvider,
) {

    /**
     * Both dates are converted through their string form; the range includes both ends and is
     * empty if the end precedes the start.
     */
    private fun campaignDateRange(campaign: Campaign): ClosedRange<LocalDate> {
        val start = DateFormatter.toLocalDate(campaign.marketingStartDate.toString())
        val end = DateFormatter.toLocalDate(campaign.marketingEndDate.toString())
        return start..end
    }

    private fun LandingScreenEvent.isChristmasOrEaster(): Boolean =
        (campaignType?.isChristmas == true) || (campaignType?.isEaster == true)

    suspend fun findCampaignEvent(categoryId: String): Result<LandingScreenEvent?> = try {
        // `first` throws when items exist but none matches, so that case ends as a failure rather
        // than success(null); only null items give success(null).
        val event = remote.items?.first { it.categoryId == categoryId }
        if (event == null || !event.isChristmasOrEaster()) {
            Result.success(event)
        } else {
            val campaigns = getCampaigns.fetchCampaigns()
            val dateRange = campaigns
                .firstOrNull { it.name == event.campaignType!!.name }
                ?.let { campaignDateRange(it) }

            Result.success(
                if (dateRange != null) event.copy(eventDates = dateRange) else event
            )
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so cancellation stops the caller's coroutine instead of becoming a failure
        // result.
        throw cancellation
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }
}
