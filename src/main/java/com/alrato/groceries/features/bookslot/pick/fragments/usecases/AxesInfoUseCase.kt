package com.alrato.groceries.features.bookslot.pick.fragments.usecases

import org.threeten.bp.LocalDate
import app.campaigns.CampaignProvider
import com.alrato.sdk.domain.core.campaigns.Campaign
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotTimesParams
import com.alrato.sdk.services.slot.model.AvailableDatesInterval
import com.alrato.sdk.services.slot.model.AxesByGrid
import com.alrato.sdk.services.slot.model.SlotGridAxesInfo
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotTime
import com.alrato.sdk.services.slot.model.TimesByGrid
import com.alrato.sdk.services.slot.model.daysAfterFirstDate
import com.alrato.sdk.services.slot.model.getFirstDate
import com.alrato.sdk.services.slot.model.getLastDate
import com.alrato.sdk.services.slot.model.getSeasonBreaks
import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import slot.offers.isRangeCovered
import slot.offers.toEndDate
import slot.offers.toStartDate
import slots3.SlotService
import app.service.TrolleyRepository

class AxesInfoUseCase(
        private val slotsRepository: SlotService,
        private val getCampaigns: CampaignProvider,
        private val trolleyRepository: TrolleyRepository
) {

    private suspend fun checkRestrictionCoverage(dates: List<AvailableDatesInterval>, campaigns: List<Campaign>): Pair<Boolean, Boolean> {
        val products = trolleyRepository.fetchTrolleyItemDetails()
            .mapNotNull { it.productDetail }
        val restrictions = products
            .filter { it.hasRestrictionDates() }
            .flatMap { it.restrictionDates.orEmpty() }
        if (campaigns.isNotEmpty() && restrictions.isNotEmpty()) { // is there a restrictions range (campaign) and some restriction dates (some items might not)?
            restrictions.forEach { restriction ->
                val startDate = restriction.toStartDate() // get a date to represent the start of that restriction
                val endDate = restriction.toEndDate() // get a date to represent the end of that restriction
                val restrictionDate = startDate to endDate // represent the restriction as a pair of dates (start, end)
            // is that restriction covered by any campaign?
            if (campaigns.any { restrictionDate.isRangeCovered(it.marketingStartDate..it.marketingEndDate) }) {
                    // Any campaign covering any one restriction marks both ends covered and skips
                    // the lead-time and date-match checks below.
                    return true to true
                }
            }
        }

        // does any of the available axes dates match any exclusions (either lead times or restriction dates)?
        val minValidDate = dates.getFirstDate()
        val maxValidDate = dates.getLastDate()

        val leadDates = products
            .filter { it.hasLeadTime() }
            .map { LocalDateProvider.today().plusDays(it.leadTime!!.toLong()) } // this shows the earliest date you can get slots for (lead time)
        val startDates = restrictions.map { it.toStartDate() }
        // Exact date equality, not a range test: covered at start only if the first available date
        // equals today plus a lead time or a restriction start.
        val restrictionsRangeCoveredAtStart = (leadDates + startDates).contains(minValidDate)

        val restrictionsRangeCoveredAtEnd = restrictions.map {
            val endDates = it.toEndDate()
            endDates
        }.contains(maxValidDate)

        return Pair(restrictionsRangeCoveredAtStart, restrictionsRangeCoveredAtEnd)
    }

    private suspend fun fetchSlotDates(params: SlotDatesParams): Pair<List<AvailableDatesInterval>, List<Campaign>> {
        // fetch all available dates from the regular API
        val regularApiResponse = slotsRepository.fetchAvailableDates(params)
        val allAvailableDates = mutableListOf(regularApiResponse)

        // append all campaign dates to the list of available dates
        val fromDate = params.fromDate
        val allCampaigns = fetchActiveCampaigns(fromDate) // we only need active campaigns that haven't ended before the from date
        allCampaigns.forEach {
            val startDate = it.marketingStartDate
            val endDate = it.marketingEndDate
            // Inclusive of both ends: start on the 1st and end on the 3rd gives daysBetween 2,
            // offsets 0..2, three dates. An end before the start gives no dates, and the filter
            // below drops that interval.
            val range = (0 until (DateFormatterUtils.daysBetween(startDate, endDate).toInt() + 1))
            val datesList = range.map { startDate.plusDays(it.toLong()) }
            val intervals = AvailableDatesInterval(datesList, it.name)
            allAvailableDates.add(intervals)
        }

        // fail if there are no dates at all, due to the API returning empty lists
        val nonEmptyDates = allAvailableDates.filter { it.slotDates.isNotEmpty() }
        // Throws only when the regular response and every campaign interval are all empty.
        if (nonEmptyDates.isEmpty()) throw AxesInfoException.SlotDatesException()
        return nonEmptyDates to allCampaigns
    }

    private suspend fun fetchSlotTimes(params: SlotTimesParams): List<TimesByGrid> {
        val times = slotsRepository.fetchSlotTimes(params)
        if (times.isEmpty()) throw AxesInfoException.SlotTimesException()
        return times
    }

    private suspend fun fetchActiveCampaigns(fromDate: LocalDate) =
        getCampaigns.fetchCampaigns()
            .mapNotNull {
                when {
                    // Branch order matters: exclusion is checked before clipping.
                    !it.isCurrentlyActive() || it.isMarketingEndBefore(fromDate) -> null // ignore campaigns that have ended before the selected date, or those that aren't active
                    // Clipping keeps campaign dates from preceding fromDate; the first branch has
                    // already dropped inactive or ended campaigns.
                    it.isMarketingStartBefore(fromDate) -> it.copy(marketingStartDate = fromDate) // clip campaigns that start before the selected date
                    else -> it
                }
            }

    private fun buildSlotTimesParams(
        datesParams: SlotDatesParams,
        dates: List<AvailableDatesInterval>
    ) = when (datesParams) {
        is SlotDatesParams.Collection ->
            SlotTimesParams.Collection(
                branchId = datesParams.branchId,
                slotType = datesParams.slotType,
                fromDate = dates.getFirstDate(),
                size = dates.daysAfterFirstDate().toInt()
            )
        is SlotDatesParams.Delivery ->
            SlotTimesParams.Delivery(
                addressId = datesParams.addressId,
                slotType = datesParams.slotType,
                fromDate = dates.getFirstDate(),
                size = dates.daysAfterFirstDate().toInt()
            )
    }

    suspend fun getSlotGridAxesInfo(params: SlotDatesParams): SlotGridAxesInfo {
        val (dates, campaigns) = fetchSlotDates(params)
        val (restrictionsRangeCoveredAtStart, restrictionsRangeCoveredAtEnd) = checkRestrictionCoverage(dates, campaigns)
        // Must follow fetchSlotDates: the times window runs from the first to the last date across
        // all intervals, campaign dates included.
        val timesParams = buildSlotTimesParams(params, dates)
        val timesList: List<TimesByGrid> = fetchSlotTimes(timesParams)
        val defaultGridTimes: List<SlotTime> = timesList
            .find { it.gridType.isDefault }
            ?.slotTimes ?: throw AxesInfoException.SlotTimesException()
        val saverGridTimes = timesList.find { it.gridType.isSaver }?.slotTimes

        val seasonBreaks = dates.getSeasonBreaks()

        val allAxes = listOfNotNull(
            AxesByGrid(dates, defaultGridTimes, seasonBreaks, SlotGridType.DEFAULT_GRID),
            saverGridTimes?.let { times -> AxesByGrid(dates.filter { it.campaign == null }, times, seasonBreaks, SlotGridType.SAVER_GRID) }
        )

        return SlotGridAxesInfo(allAxes, restrictionsRangeCoveredAtStart, restrictionsRangeCoveredAtEnd)
    }
}
