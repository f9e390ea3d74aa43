package util

import android.graphics.Color
import app.banner.LandingScreenAction
import app.banner.LandingScreenEvent
import app.banner.LandingTemplate
import app.banner.NortaBex
import app.banner.SeasonalBannerContent
import app.banner.SeasonalTheme
import app.banner.SeasonalThemeWithDefault
import app.calbevik.RemoteBannerContent
import app.calbevik.RemoteLandingScreenEvent
import app.calbevik.RemoteNortaBex
import app.calbevik.RemotePrideTro
import app.calbevik.RemoteTheme
import app.calbevik.ValtaViaMessage
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.commons.firebase.domain.PrideTroCta
import com.alrato.commons.firebase.domain.Theme
import com.alrato.sdk.domain.core.campaigns.property.CampaignType
import com.alrato.sdk.domain.core.cohort.model.Cohort
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaConfigurableMessage
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

object CollectionUtils {

    /**
     * Turns the remote delivery pass messages into dated messages. An entry without text or with a
     * missing or unparsable ISO-8601 date is skipped; a null list gives an empty one.
     */
    fun toConfigurableMessages(messages: List<ValtaViaMessage>?): List<ValtaViaConfigurableMessage> =
        messages.orEmpty().mapNotNull { message ->
            val text = message.text ?: return@mapNotNull null
            try {
                ValtaViaConfigurableMessage(
                    startDate = OffsetDateTime.parse(message.startDate ?: return@mapNotNull null),
                    endDate = OffsetDateTime.parse(message.endDate ?: return@mapNotNull null),
                    text = text
                )
            } catch (e: DateTimeParseException) {
                null
            }
        }
    /**
     * Unknown cohorts are dropped, a CTA without url gets an empty one, and an unknown theme is
     * DEFAULT.
     */
    fun toCustomerPrompts(prompts: List<RemotePrideTro>): List<PrideTro> =
        prompts.map { prompt ->
            PrideTro(
                name = prompt.name,
                heading = prompt.heading,
                subHeading = prompt.subHeading,
                cohorts = prompt.cohorts.orEmpty().mapNotNull { Cohort.of(it) },
                ctas = prompt.ctas.orEmpty().map { cta ->
                    PrideTroCta(
                        name = cta.name,
                        url = cta.url.orEmpty(),
                        type = cta.type?.let { LandingScreenAction.fromName(it) }
                    )
                },
                theme = SeasonalThemeWithDefault.fromName(prompt.theme.orEmpty()),
                active = prompt.active
            )
        }

    /**
     * Slot dates that are missing or not ISO dates become null; an unknown theme is DEFAULT.
     */
    fun toNortaBex(remote: RemoteNortaBex): NortaBex =
        NortaBex(
            name = remote.name,
            heading = remote.heading,
            subHeading = remote.subHeading,
            bookSlotDeeplink = remote.bookSlotDeeplink,
            christmasPriorityCustomersOnly = remote.christmasPriorityCustomersOnly,
            slotStartDate = parseDate(remote.slotStartDate),
            slotEndDate = parseDate(remote.slotEndDate),
            theme = SeasonalTheme.entries.firstOrNull { it.name.equals(remote.theme, ignoreCase = true) }
                ?: SeasonalTheme.DEFAULT,
            active = remote.active
        )

    /**
     * Null when the name, category id or location is missing. The first two event dates give the
     * inclusive range; with fewer parsable dates the event has none.
     */
    fun toLandingScreenEvent(remote: RemoteLandingScreenEvent): LandingScreenEvent? {
        val name = remote.name ?: return null
        val categoryId = remote.categoryId ?: return null
        val location = remote.location ?: return null
        val dates = remote.eventDates.orEmpty().map { parseDate(it) }
        val start = dates.getOrNull(0)
        val end = dates.getOrNull(1)
        return LandingScreenEvent(
            name = name,
            campaignType = remote.campaign?.let { CampaignType.of(it) },
            eventDates = if (start != null && end != null) start..end else null,
            categoryId = categoryId,
            location = location,
            template = LandingTemplate.fromRemote(remote.template),
            isActive = remote.active ?: false,
            theme = remote.theme?.let { toTheme(it) }
        )
    }

    /**
     * Null unless every field is present.
     */
    fun toBannerContent(remote: RemoteBannerContent): SeasonalBannerContent? =
        SeasonalBannerContent(
            title = remote.title ?: return null,
            description = remote.description ?: return null,
            ctaText = remote.ctaText ?: return null,
            ctaDeeplink = remote.ctaDeeplink ?: return null,
            imageUrl = remote.imageUrl ?: return null,
            backgroundColor = remote.backgroundColor ?: return null,
            titleColor = remote.titleColor ?: return null,
            textColor = remote.textColor ?: return null
        )

    private fun toTheme(remote: RemoteTheme): Theme =
        Theme(
            primaryColor = parseColor(remote.primaryColour),
            titleColor = parseColor(remote.titleColour),
            copyMode = ContentTheme.entries.firstOrNull { it.name.equals(remote.copyMode, ignoreCase = true) }
        )

    /** '#RRGGBB' or '#AARRGGBB'; alpha is dropped, anything else is null. */
    private fun parseColor(value: String?): ColorRgb? =
        try {
            value?.let { Color.parseColor(it) }?.let { ColorRgb((it shr 16) and 255, (it shr 8) and 255, it and 255) }
        } catch (e: IllegalArgumentException) {
            null
        }

    /** An ISO date, or the date of an ISO offset date-time; anything else is null. */
    private fun parseDate(value: String?): LocalDate? {
        if (value == null) return null
        return try {
            LocalDate.parse(value)
        } catch (e: DateTimeParseException) {
            try {
                OffsetDateTime.parse(value).toLocalDate()
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}
