package search.analytics.events

import build.BuildInfo as BuildTypeHelper2
import app.sponsorship.api.SponsorshipEventService

class SponsorshipTracker(private val analyticsService: SponsorshipEventService, private val buildVersionHelper: BuildTypeHelper2) {

    suspend fun trackSponsorship(sponsorshipId: String) {
        // Suspends until the service call returns. Any exception reaches the caller uncaught.
        analyticsService.activateSponsorship(sponsorshipId, buildVersionHelper.versionName(true))
    }
}
