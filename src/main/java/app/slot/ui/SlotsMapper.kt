/*
 * Turns slot grid axes info into the state the slot picker shows. It builds campaigns from dated
 * campaign intervals across all grids and maps each grid's dates, times and season breaks into a
 * UiSlotGrid. It merges the default grid's intervals into a sorted calendar list, padded according
 * to the two restriction flags. It then picks the focus date and grid from settings: recommended
 * date, then campaign start, then reserved slot, then saved state, then the first grid. Slot
 * messages are mapped separately to view messages.
 */
package app.slot.ui

import alerts.AlertType
import app.bindingadapters.parseHtmlCompat
import app.datetime.LocalDateProvider
import app.extensions.minusOneDay
import app.extensions.plusOneDay
import org.threeten.bp.LocalDate
import com.alrato.groceries.features.bookslot.model.SlotSettings
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.sdk.domain.core.mitatra.MessageType
import com.alrato.sdk.domain.core.mitatra.SlotMessage
import com.alrato.sdk.services.slot.model.AvailableDatesInterval
import com.alrato.sdk.services.slot.model.SlotGridAxesInfo
import com.alrato.sdk.services.slot.model.SlotGridType

/**
 * Merges the available dates intervals and adds the initial and final dates if required.
 */
private fun mergeAvailableDates(
        dates: List<AvailableDatesInterval>,
        isStartDateRestricted: Boolean,
        isEndDateRestricted: Boolean
): List<LocalDate> {
    val mergedDates = mutableListOf<LocalDate>()
    // Intervals are flattened and then sorted, so overlapping intervals can leave repeated dates.
    dates.forEach {
        mergedDates.addAll(it.slotDates)
    }
    val sortedDates = mergedDates.sorted()

    val initialSortedDates = if (isStartDateRestricted) {
        // first() throws on an empty list, so a start restriction needs at least one date.
        val firstDate = sortedDates.first()
        // For example, with today Mar 1 and a first date of Mar 5, this prepends Mar 2 through Mar
        // 4. The result stays sorted because every added date comes before the first date.
        datesFromTodayUntil(firstDate) + sortedDates
    } else {
        sortedDates
    }
    val finalSortedDates = if (isEndDateRestricted) {
        // For example, with dates from Mar 1 to Mar 10, this appends Mar 11 through Jun 2, which
        // is the first date plus 93 days. At least the day after the last date is always appended.
        initialSortedDates + datesWithinLimit(initialSortedDates.first(), initialSortedDates.last())
    } else {
        initialSortedDates
    }

    return finalSortedDates
}

/**
 * Returns a [List] of consecutive [LocalDate] dates starting tomorrow and going on
 * while each date is before the day preceding [firstDate]. Tomorrow is always included.
 */
private fun datesFromTodayUntil(firstDate: LocalDate): List<LocalDate> {
    val today = LocalDateProvider.today()
    val tomorrow = today.plusOneDay()
    val lastDate = firstDate.minusOneDay()
    return generateSequence(tomorrow) { date ->
        if (date.isBefore(lastDate)) date.plusOneDay() else null
    }.toList()
}

/**
 * Returns a [List] of consecutive [LocalDate] dates starting the day after [lastDate]
 * and going on while each date is before 93 days after [firstDate].
 * The day after [lastDate] is always included.
 */
private fun datesWithinLimit(firstDate: LocalDate, lastDate: LocalDate): List<LocalDate> {
    val firstDateFromRange = lastDate.plusOneDay()
    // The sequence runs while each date is before this limit, so the limit date itself is the last
    // one included.
    val lastDateFromRange = firstDate.plusDays(93L)
    return generateSequence(firstDateFromRange) { date ->
        if (date.isBefore(lastDateFromRange)) date.plusOneDay() else null
    }.toList()
}

/**
 * minBy throws on an empty list, and so does maxBy below.
 */
fun List<UiAvailableDates>.earliestStartDate(): LocalDate {
    return minBy { it.startDate }.startDate
}

fun List<UiAvailableDates>.latestEndDate(): LocalDate {
    return maxBy { it.endDate }.endDate
}

/**
 * A grid of the requested type wins. Otherwise any grid covering the date is used, and null means
 * no grid covers it.
 */
private fun findGridForDate(
        slotGrids: List<UiSlotGrid>,
        gridType: SlotGridType,
        date: LocalDate
): UiSlotGrid? =
        slotGrids.firstOrNull { it.type == gridType && it.containsDate(date) }
                ?: slotGrids.firstOrNull { it.containsDate(date) }

/**
 * Returns the first date of the [List] where the campaign is null or the first date
 * of the next season (campaign.endDate.plusOneDay()), or null when that date is after
 * the latest end date.
 */
fun List<UiAvailableDates>.resolveSelectedDate(): LocalDate? {
    var selectedDate: LocalDate = earliestStartDate()
    val availableSeasons = filter { it.campaign != null }
    if (availableSeasons.isEmpty()) {
        return selectedDate
    }
    // Seasons are checked in list order and each one is checked once. For example, with an
    // earliest date of Mar 1, a season Mar 1–5 moves the date to Mar 6, and a later-listed season
    // Mar 6–10 moves it to Mar 11. A season listed before the one that reaches it is not
    // rechecked.
    availableSeasons.forEach { dateRange ->
        if (dateRange.containsDate(selectedDate)) {
            selectedDate = dateRange.endDate.plusOneDay()
        }
    }
    // Continuing the example, if the latest end date is Mar 10, then Mar 11 is past it and the
    // result is null.
    return if (selectedDate > latestEndDate()) null else selectedDate
}

internal fun SlotGridAxesInfo.toSlotGridState(settings: SlotSettings?): SlotGridViewState {
    // There is one entry per matching interval with no deduplication, so a campaign found in
    // several grids appears more than once. Lookups by title then take the first match.
    val campaignsInFutureSeason = axesByGrid.flatMap { it.dates }.filter { dateInterval ->
        dateInterval.campaign != null && dateInterval.hasDates()
    }

    val uiCampaigns = campaignsInFutureSeason.map { slotDateInterval ->
        UiCampaign(
                title = slotDateInterval.campaign!!,
                startDate = slotDateInterval.slotDates.first(),
                endDate = slotDateInterval.slotDates.last(),
                style = when (slotDateInterval.campaign) {
                    "CHRISTMAS" -> Season.CHRISTMAS.name
                    "EASTER" -> Season.EASTER.name
                    else -> ""
                }
        )
    }

    val slotGrids = axesByGrid.map {
        val dates = it.dates.map { availability ->
            UiAvailableDates(
                    availability.slotDates.min(),
                    availability.slotDates.max(),
                    availability.campaign)
        }
        val seasonBreaks = it.seasonBreaks.map { sb ->
            SeasonBreakItem.create(it.slotGridType.isSaver, sb, uiCampaigns)
        }
        // Saver grids get no campaign list, but their season breaks can still carry campaign
        // details.
        val campaigns = if (it.slotGridType.isSaver) emptyList() else uiCampaigns
        UiSlotGrid(dates, it.times, seasonBreaks, campaigns, it.slotGridType)
    }

    // Take dates from the grid which is marked as default.
    val dates = axesByGrid.firstOrNull { it.slotGridType.isDefault }?.dates
            ?: emptyList()

    // If no grid is marked as default, this list is empty, and first() fails when a start
    // restriction is set.
    val mergedDates = mergeAvailableDates(
            dates,
            hasItemsRestrictedToFirstDateOnwards,
            hasItemsRestrictedUpToLastDate
    )

    // This requires at least one grid, because indexing an empty list throws.
    val firstDate = slotGrids[0].dates.earliestStartDate()
    val firstDateSlotGridType = slotGrids[0].type

    var dateToSelect: LocalDate? = firstDate
    var gridToSelect: SlotGridType? = null
    if (settings != null) {
        // A recommended date wins. Otherwise the start date of the campaign whose title matches
        // the settings campaign is used, which may be null.
        dateToSelect = settings.recommendedDate ?: run {
            settings.campaign?.let { uiCampaigns.find { campaign -> campaign.title == it }?.startDate }
        }
        dateToSelect?.let {
            // This takes the first grid covering the date, whatever its type.
            gridToSelect = slotGrids.find { slotGrid -> slotGrid.containsDate(it) }?.type
        }
        // These fallbacks run only when no grid covers the recommended or campaign date, or when
        // neither was found.
        if (gridToSelect == null) {
            with(settings) {
                val slotReserved = slotReserved
                val savedState = savedState
                when {
                    slotReserved != null -> {
                        dateToSelect = slotReserved.date
                        gridToSelect = slotReserved.slotGridType
                    }
                    savedState != null -> {
                        dateToSelect = savedState.selectedDate
                        gridToSelect = findGridForDate(
                                slotGrids,
                                savedState.selectedGrid,
                                savedState.selectedDate)?.type

                        // If no grid contains the saved date, fall back to the first grid and its first date.
                        if (gridToSelect == null) {
                            gridToSelect = firstDateSlotGridType
                            dateToSelect = firstDate
                        }
                    }
                    else -> {
                        gridToSelect = firstDateSlotGridType
                        dateToSelect = firstDate
                    }
                }
            }
        }
    } else {
        gridToSelect = firstDateSlotGridType
        dateToSelect = firstDate
    }

    // If a reserved slot supplied a null grid type, the first grid's type is used.
    return SlotGridViewState(
            slotGrids = slotGrids,
            calendarPickerDates = mergedDates,
            focusDate = dateToSelect,
            hasItemsRestrictedToFirstDateOnwards = hasItemsRestrictedToFirstDateOnwards,
            hasItemsRestrictedUpToLastDate = hasItemsRestrictedUpToLastDate,
            selectedGrid = gridToSelect ?: firstDateSlotGridType)
}

/**
 * Each message type maps to exactly one alert type.
 */
private fun MessageType.toMessageLevel() = when (this) {
    MessageType.INFORMATIVE -> AlertType.INFORMATION
    MessageType.ERROR -> AlertType.ERROR
    MessageType.WARNING -> AlertType.WARNING
    MessageType.SUCCESS -> AlertType.SUCCESS
}

/**
 * Maps the incoming API bean to a message which we can display on the View.
 */
fun SlotMessage.toViewMessage() = UiSlotMessage(
        type = type.toMessageLevel(),
        title = title,
        description = html?.build()?.let(::parseHtmlCompat)
)
