/*
 * Describes one landing-screen event: name, optional campaign type, optional inclusive date range,
 * category, location, template, active flag and optional theme.
 */
package app.banner

import com.alrato.commons.firebase.domain.Theme
import com.alrato.sdk.domain.core.campaigns.property.CampaignType
import java.time.LocalDate

data class LandingScreenEvent(
    val name: String,
    val campaignType: CampaignType?,
    val eventDates: ClosedRange<LocalDate>?,
    val categoryId: String,
    val location: String,
    val template: LandingTemplate,
    val isActive: Boolean,
    val theme: Theme?
)
