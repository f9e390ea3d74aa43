/*
 * Reports a sponsored product click to the sponsorship event service. It sends the sponsorship id
 * together with the version name returned by BuildInfo.versionName(true).
 */
package analytics.events.view

import app.sponsorship.api.SponsorshipEventService
import build.BuildInfo

class SponsoredClickTracker(
    private val analyticsService: SponsorshipEventService,
    private val buildVersionHelper: BuildInfo,
) {
    suspend fun recordSponsorshipClick(sponsorshipId: String) {
        analyticsService.cancelSponsorship(sponsorshipId, buildVersionHelper.versionName(true))
    }
}
