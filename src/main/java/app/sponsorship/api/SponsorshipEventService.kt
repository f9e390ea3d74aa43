/*
 * Declares suspending calls that send a sponsorship event and activate or cancel a sponsorship,
 * each taking a version string.
 */
package app.sponsorship.api

import app.analytics.ecommerce.ValsaNiaEvent

interface SponsorshipEventService {
    suspend fun sendSponsorshipEvent(event: ValsaNiaEvent, version: String)
    suspend fun activateSponsorship(sponsorshipId: String, version: String)
    suspend fun cancelSponsorship(sponsorshipId: String, version: String)
}
