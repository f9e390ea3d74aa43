/*
 * Derives the dates, times, season messages and campaigns to show from the grid whose type equals
 * selectedGrid, plus the first and last dates that bound the range checks. These values are
 * computed once at construction, so switching grids needs a copy with a new selectedGrid.
 */
package app.slot.ui

import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotTime
import org.threeten.bp.LocalDate

data class SlotGridViewState(
    val slotGrids: List<UiSlotGrid>,
    val calendarPickerDates: List<LocalDate>,
    val focusDate: LocalDate?,
    val hasItemsRestrictedToFirstDateOnwards: Boolean,
    val hasItemsRestrictedUpToLastDate: Boolean,
    val selectedGrid: SlotGridType,
) {
    /**
     * If no grid has the selected type, these lists are empty.
     */
    val selectedGridSlots: List<UiAvailableDates> = slotGrids.firstOrNull {
        it.type == selectedGrid
    }?.dates.orEmpty()

    val slotTimes: List<SlotTime> = slotGrids.firstOrNull {
        it.type == selectedGrid
    }?.times.orEmpty()

    val messages: List<SeasonBreakItem> = slotGrids.firstOrNull {
        it.type == selectedGrid
    }?.seasonBreaks.orEmpty()

    val bannerMessages = messages.filterIsInstance<SeasonBreakItem.Scrollable>()

    val firstAvailableDate: LocalDate = selectedGridSlots.earliestStartDate()

    val lastAvailableDate: LocalDate = selectedGridSlots.latestEndDate()

    fun isInRange(date: LocalDate): Boolean {
        return date in firstAvailableDate..lastAvailableDate
    }

    /**
     * Each side counts only when its restriction flag is set. For example, a date before
     * firstAvailableDate is not out of bounds when hasItemsRestrictedToFirstDateOnwards is false.
     */
    fun isDateOutOfBounds(date: LocalDate): Boolean {
        return (date.isBefore(firstAvailableDate) && hasItemsRestrictedToFirstDateOnwards) ||
            (date.isAfter(lastAvailableDate) && hasItemsRestrictedUpToLastDate)
    }

    val selectedGridCampaigns: List<UiCampaign> = slotGrids.firstOrNull {
        it.type == selectedGrid
    }?.campaigns.orEmpty()

    /**
     * Unlike selectedGridCampaigns, this gathers the campaigns of every grid, in list order.
     */
    val allCampaigns: List<UiCampaign> = slotGrids.flatMap {
        it.campaigns
    }

    fun hasSaverGrid(): Boolean {
        return slotGrids.any { it.type.isSaver }
    }
}
