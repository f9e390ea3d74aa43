/*
 * Groups a slot grid's dates, times, season breaks, campaigns and type, and answers queries over
 * the date entries in list order.
 */
package app.slot.ui

import org.threeten.bp.LocalDate
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotTime

data class UiSlotGrid(
    val dates: List<UiAvailableDates>,
    val times: List<SlotTime>,
    val seasonBreaks: List<SeasonBreakItem>,
    val campaigns: List<UiCampaign>,
    val type: SlotGridType,
) {
    /**
     * Range of the first entry that has a campaign; null if none does.
     */
    fun firstEmptyDateRange(): ClosedRange<LocalDate>? {
        return dates.firstOrNull { it.campaign != null }?.dateRange
    }

    fun containsDate(date: LocalDate): Boolean {
        return dates.any { it.containsDate(date) }
    }

    fun hasDates(): Boolean {
        return dates.isNotEmpty()
    }

    /**
     * Range of the first entry without a campaign; null if there is none.
     */
    fun firstFilledDateRange(): ClosedRange<LocalDate>? {
        return dates.firstOrNull { it.campaign == null }?.dateRange
    }
}
