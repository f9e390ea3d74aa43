package app.checkout.analytics

import app.analytics.ecommerce.ValsaNiaEvent
import app.sponsorship.api.SponsorshipEventService
import build.BuildInfo

/**
 * Sends instant checkout transaction events to the groceries analytics service, under the app's
 * version.
 */
class AnalyticsEventLogger(
    private val analyticsService: SponsorshipEventService,
    private val buildInfo: BuildInfo,
) {
    suspend fun logEvent(event: ValsaNiaEvent) {
        analyticsService.sendSponsorshipEvent(event, buildInfo.versionName(true))
    }
}
