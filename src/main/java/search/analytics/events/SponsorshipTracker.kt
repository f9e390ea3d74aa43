/*
 * Reports a sponsorship activation by id, with the app's version name, through
 * SponsorshipEventService.
 */
package search.analytics.events

import build.BuildInfo
import app.sponsorship.api.SponsorshipEventService

class SponsorshipTracker(private val analyticsService: SponsorshipEventService, private val buildVersionHelper: BuildInfo) {

    suspend fun trackSponsorship(sponsorshipId: String) {
        // Any exception from the service reaches the caller.
        analyticsService.activateSponsorship(sponsorshipId, buildVersionHelper.versionName(true))
    }
}
