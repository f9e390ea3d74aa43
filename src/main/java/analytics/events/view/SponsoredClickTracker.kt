package analytics.events.view

import app.sponsorship.api.SponsorshipEventService
import build.BuildInfo as BuildTypeHelper2

class SponsoredClickTracker(
    private val analyticsService: SponsorshipEventService,
    private val buildVersionHelper: BuildTypeHelper2,
) {
    /**
     * Suspends until the sponsorship service call returns, so it needs a coroutine caller.
     */
    suspend fun recordSponsorshipClick(sponsorshipId: String) {
        analyticsService.cancelSponsorship(sponsorshipId, buildVersionHelper.versionName(true))
    }
}
