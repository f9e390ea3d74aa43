package app.slot.ui

import app.slot.ui.GridSegment.CampaignSegment
import app.slot.ui.GridSegment.DefaultSegment
import app.slot.ui.GridSegment.FromTodaySegment
import app.slot.ui.GridSegment.SaverSegment
import com.alrato.sdk.services.slot.model.SlotGridType
import org.threeten.bp.LocalDate

data class SlotGridSegmentsViewState(
    val segments: List<GridSegment> = listOf(),
    val selectedIndex: Int = 0,
) {
    /**
     * This throws when segments is empty, as in the default state, so check isEmpty first.
     */
    val selectedSegment: GridSegment get() = segments[selectedIndex]
    val isEmpty get() = segments.isEmpty()

    /** Can return "-1" if the [date] is not part of any of the segments */
    fun indexOfDate(date: LocalDate): Int {
        return segments.indexOfFirst {
            // Only campaign segments can match. If campaigns overlap, the first one in list order
            // wins.
            it is CampaignSegment && it.campaign.containsDate(date)
        }
    }

    /** Can return "-1" if the [title] is not part of any of the segments */
    fun indexOfTitle(title: String): Int {
        return segments.indexOfFirst {
            it is CampaignSegment && it.campaign.title == title
        }
    }

    /** Can return "-1" if the [SlotGridType.DEFAULT_GRID] is not part of any of the segments */
    fun indexOfDefaultSegment(): Int {
        // Campaign segments also have the DEFAULT_GRID type but are excluded here.
        return segments.indexOfFirst { it.isFromToday || it.isDefault }
    }

    companion object {

        fun fromState(state: SlotGridViewState): SlotGridSegmentsViewState {
            val hasSaver = state.slotGrids.any { it.type == SlotGridType.SAVER_GRID }
            val campaigns = state.allCampaigns
            val hasCampaigns = campaigns.isNotEmpty()
            // With no saver grid and no campaigns there is nothing to segment, so an empty state
            // is returned.
            if (!hasSaver && !hasCampaigns) return SlotGridSegmentsViewState()

            // Short titles are used only when saver and campaign segments are both present.
            val useShortTitles = hasSaver && hasCampaigns

            val allSegments: MutableList<GridSegment> = mutableListOf()
            if (hasSaver) {
                allSegments.add(DefaultSegment(useShortTitles))
                allSegments.add(SaverSegment(useShortTitles))
            } else {
                allSegments.add(FromTodaySegment)
            }

            if (hasCampaigns) {
                // With a saver grid, two campaigns give [Default, C0, C1, Saver]. Without one,
                // they give [FromToday, C0, C1].
                campaigns.forEachIndexed { index, campaign ->
                    // Increment `index` to add the campaign after the default and/or saver segment
                    allSegments.add(
                        index = index + 1,
                        CampaignSegment(campaign, useShortTitles, campaign.campaignIcon)
                    )
                }
            }

            // Campaign segments share DEFAULT_GRID, so this picks Default or FromToday, never a
            // campaign. If nothing matches, it falls back to index 0.
            val selectedIndex = allSegments.indexOfFirst {
                it.gridType == state.selectedGrid
            }.coerceAtLeast(0)

            return SlotGridSegmentsViewState(
                segments = allSegments,
                selectedIndex = selectedIndex,
            )
        }
    }
}
