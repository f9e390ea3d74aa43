package app.slot.ui

import org.threeten.bp.LocalDate
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.sdk.services.slot.model.SeasonBreak

/**
 * A slot grid breaking item of type season that keeps all information about the season
 * with a closed range of dates where it starts and ends - [startDate] and [endDate].
 */
sealed class SeasonBreakItem {

    /**
     * Both dates are inclusive, as containsDate uses a closed range.
     */
    abstract val startDate: LocalDate
    abstract val endDate: LocalDate
    abstract val details: SeasonDetails?

    fun containsDate(date: LocalDate) =
            date in startDate..endDate

    companion object {

        /**
         * Creates a saver or a scrollable item for [seasonBreak], with the details of the
         * campaign whose title matches the season break name, if any.
         */
        fun create(
                isSaver: Boolean,
                seasonBreak: SeasonBreak,
                campaigns: List<UiCampaign>
        ) : SeasonBreakItem {
            // Matched by exact title and first match wins; with no match details stay null.
            val campaign = campaigns.find { seasonBreak.name == it.title }
            val seasonDetails = campaign?.let {
                SeasonDetails(
                        name = campaign.title,
                        icon = campaign.campaignIcon,
                        iconTintColor = campaign.iconColor,
                        strokeColor = campaign.themeColor
                )
            }
            // Saver grids get a SaverSeasonBreakItem, all others a Scrollable, both with the same
            // dates and details.
            return if (isSaver) {
                SaverSeasonBreakItem(
                        startDate = seasonBreak.startDate,
                        endDate = seasonBreak.endDate,
                        daysBetween = seasonBreak.daysBetween,
                        details = seasonDetails)
                } else {
                Scrollable(
                        startDate = seasonBreak.startDate,
                        endDate = seasonBreak.endDate,
                        daysBetween = seasonBreak.daysBetween,
                        details = seasonDetails)
            }
        }
    }

    /**
     * A plain class, so two instances are equal only if they are the same object; daysBetween is
     * not readable outside.
     */
    class SaverSeasonBreakItem(
            override val startDate: LocalDate,
            override val endDate: LocalDate,
            private val daysBetween: Int,
            override val details: SeasonDetails?
    ) : SeasonBreakItem()

    /**
     * A data class, so two items are equal when all four fields match.
     */
    data class Scrollable(
            override val startDate: LocalDate,
            override val endDate: LocalDate,
            val daysBetween: Int,
            override val details: SeasonDetails?
    ) : SeasonBreakItem()
}
