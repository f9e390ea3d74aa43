/*
 * Presents a grid of bookable delivery slots in a RecyclerView, with day headers, time-row
 * headers, slot cells, loading placeholders, season breaks and a footer. All grid state sits in
 * one ScheduleTable. Every position lookup, selection and loading flag goes through it, and the
 * adapter redraws after each change with notifyDataSetChanged. Server days come in through
 * setSlotDays, which stores slots and reapplies the view model's reserved slot. The layout manager
 * asks for spans, and refreshSelection or the visible-range helpers drive the loading flags and
 * the chosen start date. Taps on free slots are checked for connectivity first, then reported
 * through BookSlotCallbacks.
 */
package app.bookslot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookslot.grid.ScheduleTable
import app.bookslot.ui.BookingSlotEntry
import app.bookslot.ui.TimeRangeSlot
import product.attributes2.BaseViewHolder
import app.bookslot.viewholder.BlankViewHolder
import app.bookslot.viewholder.CampaignViewHolder
import app.bookslot.viewholder.GreenLeafFooterViewHolder
import app.bookslot.viewholder.RowHeaderViewHolder
import app.bookslot.viewholder.SeasonBreakViewHolder
import app.bookslot.viewholder.SlotViewHolder
import app.connectivity.ConnectivityHandler2
import org.threeten.bp.LocalDate
import app.datetime.DateFormatterUtils
import app.extensions.minusOneDay
import app.slot.mapping.SlotMapper
import app.slot.ui.SeasonBreakItem
import com.alrato.groceries.features.bookslot.datamanager.model.DateSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.PlaceholderSlotItem as GreenLeafFooterItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.layoutmanager.BookASlotLayoutManager
import com.alrato.groceries.features.bookslot.pick.fragments.BookSlotPickView
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.sdk.services.slot.model.SlotDay
import com.alrato.sdk.services.slot.model.SlotTime

class BookASlotAdapter(
        private val viewModel: BookSlotPickView,
        private val connectivityHandler: ConnectivityHandler2,
        private val startDate: LocalDate,
        private val endDate: LocalDate,
        private val slotTimes: List<SlotTime>,
        val campaigns: List<UiCampaign>,
        private val seasonBreaks: List<SeasonBreakItem>,
        private val callback: BookSlotCallbacks
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {}

    /**
     * Each entry's ordinal is the int view type, so getItemViewType and onCreateViewHolder must
     * map the same entries to the same holders.
     */
    enum class ViewType {
        DAY,
        TIME,
        LOADING,
        SLOT,
        SEASON_BREAK,
        GREEN_LEAF_FOOTER
    }

    /**
     * Single source of truth for the grid; every adapter position is an index into this table.
     */
    private val slotModel = ScheduleTable(
        startDate = startDate,
        endDate = endDate,
        slotTimes = slotTimes,
        seasonBreaks = seasonBreaks
    )

    /**
     * Both values are read from slotModel on each access, so they follow any change to the table
     * without caching.
     */
    val dayCount get() = slotModel.getTotalSpan()
    val slotCount get() = slotModel.getFirstRowSpan()

    /**
     * Runs only while the view model reports slots loading. It maps the visible positions to day
     * headers and keeps dated ones that are not loading, or all of them when forced. It calls
     * hideLoading on each of those and makes the first one the view model's from-date.
     */
    private fun selectVisibleDays(layoutManager: BookASlotLayoutManager, forceRefresh: Boolean) {
        if (viewModel.isLoadingSlots()) {
            val slotItems = layoutManager.getVisiblePositions()
                .map { slotModel.getItem(it) }
                .filterIsInstance<DateSlotItem>()
                .filter { it.date != null }
                .filter { needsRefresh(it, forceRefresh) }

            // The throw cannot fire, because the filter above already dropped null dates.
            slotItems.forEach { slotItem -> slotModel.hideLoading(slotItem.date ?: throw IllegalArgumentException("Required value was null.")) }

            // An empty list gives null, which selectDate ignores.
            selectDate(slotItems.firstOrNull()?.date)

            notifyDataSetChanged()
        }
    }

    private fun selectDate(fromDate: LocalDate?) {
        if (fromDate != null) {
            viewModel.setFromDate(fromDate)
        }
    }

    /**
     * Clears every selection first, so a reserved slot of another type or no reserved slot leaves
     * nothing highlighted.
     */
    fun refreshReservedSlot() {
        slotModel.deselectAllSlots()

        viewModel.reservedSlot?.let { updateReservedSlot(it) }

        notifyDataSetChanged()
    }

    private fun notifyReservedSlotInRange(slotReserved: SlotReserved, firstDate: LocalDate) {
        // The callback fires only for a reservation of the current slot type that lies within 3
        // days by daysBetween of the batch's first date.
        if (slotReserved.slotType == viewModel.slotType && DateFormatterUtils.daysBetween(slotReserved.date, firstDate) <= 3) {
            callback.onReservedSlot(slotReserved)
        }
    }

    private fun updateReservedSlot(slotReserved: SlotReserved) {
        // A reservation of another slot type clears all selections instead of selecting one.
        if (slotReserved.slotType == viewModel.slotType) {
            slotModel.selectReservedSlot(slotReserved)
        } else {
            slotModel.deselectAllSlots()
        }
    }

    private fun needsRefresh(dayItem: DateSlotItem, forceRefresh: Boolean): Boolean {
        // True when the day is not loading, or always when forced. The !! throws on a null date,
        // so callers filter out null dates first.
        return !slotModel.isDayLoading(dayItem.date!!) || forceRefresh
    }

    private fun findCampaign(date: LocalDate?): UiCampaign? {
        // Returns the first campaign whose range contains the date. A null date gives null.
        return date?.run { campaigns.find { it.containsDate(this) } }
    }

    private fun markPastDate(date: LocalDate) {
        // Calls showLoading on the table for a day that came back with no slots.
        slotModel.showLoading(date)
    }

    /**
     * Bound only to SlotItem cells, so the cast holds. Offline taps go to onNoConnectivity without
     * touching selection. Online taps on any slot not FREE are ignored silently.
     */
    private fun onBookItemSelected(position: Int) {
        if (!connectivityHandler.isConnected()) {
            callback.onNoConnectivity()
            return
        }
        val item = slotModel.getItem(position) as SlotItem
        if (item.status == SlotItem.SlotStatus.FREE) {
            slotModel.selectItem(position)
            notifyDataSetChanged()
            callback.onSlotSelected(item)
        }
    }

    private fun populateSlotDays(
            slotDays: List<SlotDay>,
            showGreenLeafFooter:Boolean,
            isValtaViaEnabled: Boolean,
    ) {
        // An empty batch returns before notifyDataSetChanged, so nothing redraws.
        if (slotDays.isEmpty()) {
            return
        }

        // Read once, so the whole batch is checked against the same reservation.
        val reservedSlot = viewModel.reservedSlot
        for (slotDay in slotDays) {
            val slotDate = SlotMapper.parseDate(slotDay)
            if (slotDay.slots.isEmpty()) {
                markPastDate(slotDate)
            } else {
                val slotItems = SlotMapper.toSlotItems(slotDay, isValtaViaEnabled)

                slotModel.setDaySlots(slotDate, slotItems, showGreenLeafFooter)

                if (reservedSlot != null && reservedSlot.date  == slotDate) {
                    updateReservedSlot(reservedSlot)
                    // The range check uses the first day of this batch, not the first visible day.
                    notifyReservedSlotInRange(reservedSlot, SlotMapper.parseDate(slotDays[0]))
                }
            }
        }
        // One redraw for the whole batch rather than one per day.
        notifyDataSetChanged()
    }

    private fun refreshDay(date: LocalDate, forceRefresh: Boolean) {
        if (viewModel.isLoadingSlots()) {
            // Same flow as selectVisibleDays, but over the date's neighbour triple from the table.
            // listOfNotNull drops missing neighbours.
            val dayItems = slotModel.getNeighbourItems(date)
            val items = listOfNotNull(dayItems.first, dayItems.second, dayItems.third)
                .filterIsInstance<DateSlotItem>()
                .filter {
                    it.date != null  &&
                        (!slotModel.isDayLoading(it.date) || forceRefresh)
                }

            items.forEach { dayItem -> slotModel.hideLoading(dayItem.date ?: throw IllegalArgumentException("Required value was null.")) }

            selectDate(items.firstOrNull()?.date)

            notifyDataSetChanged()
        }
    }

    fun getDayPosition(date: LocalDate) = slotModel.indexOfDay(date)

    /**
     * Row and column spans are read by the layout manager to size each cell.
     */
    fun getRowSpan(position: Int) = slotModel.getItem(position).span.rowSpan

    override fun getItemCount(): Int = slotModel.getItemCount()

    override fun getItemViewType(position: Int): Int {
        val slot = slotModel.getItem(position)
        // DateSlotItem, TimeRangeSlot and BookingSlotEntry are checked before SlotItem. A SlotItem
        // in LOADING status gets a blank holder, and anything unmatched falls to SLOT.
        return when {
            slot is DateSlotItem -> ViewType.DAY.ordinal
            slot is TimeRangeSlot -> ViewType.TIME.ordinal
            slot is BookingSlotEntry -> ViewType.SEASON_BREAK.ordinal
            slot is SlotItem && slot.status == SlotItem.SlotStatus.LOADING -> ViewType.LOADING.ordinal
            slot is GreenLeafFooterItem -> ViewType.GREEN_LEAF_FOOTER.ordinal
            else -> ViewType.SLOT.ordinal
        }
    }

    fun getColumnSpan(position: Int) = slotModel.getItem(position).span.columnSpan

    /**
     * Null when the first visible item is not a day header.
     */
    fun getFirstDate(layoutManager: BookASlotLayoutManager) = (getFirstItem(layoutManager) as? DateSlotItem)?.date

    /**
     * Null when nothing is visible.
     */
    fun getFirstItem(layoutManager: BookASlotLayoutManager) = layoutManager
        .getVisiblePositions()
        .firstOrNull()
        ?.run { slotModel.getItem(this) }

    /**
     * Uses the third visible position, or the last one if fewer are visible: visible [4,5,6,7]
     * reads item 6. No visible positions makes the function return null.
     */
    fun getLastDate(
        layoutManager: BookASlotLayoutManager
    ): LocalDate? = (slotModel.getItem(
            layoutManager.getVisiblePositions()
            .take(3)
            .lastOrNull() ?: return null
    ) as? DateSlotItem)?.date

    fun getReservedPosition(slotReserved: SlotReserved): Int {
        return slotModel.getReservedSlotPosition(slotReserved)
    }

    /**
     * Returns (max, min). Items without a charge use sentinels so they never win: charges 2, 5 and
     * none give (5, 2); all without charge give (Int.MIN_VALUE, Int.MAX_VALUE); no items give (0,
     * 0).
     */
    fun getPriceRange(layoutManager: BookASlotLayoutManager): Pair<Int, Int> {
        // dropLast(1) leaves out the last visible position: visible [0,1,2,3] collects the slots
        // of positions 0, 1 and 2.
        val slotItems = layoutManager.getVisiblePositions()
            .dropLast(1)
            .flatMap { slotModel.getDaySlots(it) }
        val maxPrice = slotItems.map { it.charge?.amount?.toInt() ?: Int.MIN_VALUE }.maxOrNull() ?: 0
        val minPrice = slotItems.map { it.charge?.amount?.toInt() ?: Int.MAX_VALUE }.minOrNull() ?: 0
        return Pair(maxPrice, minPrice)
    }

    fun isBeforeStart(selectedDate: LocalDate): Boolean {
        val selectedDateMinusOne = selectedDate.minusOneDay()
        return selectedDateMinusOne < startDate
    }

    fun isAfterEnd(selectedDate: LocalDate): Boolean {
        // With endDate on the 20th, selecting the 17th gives the 20th, which is not after, so
        // false. Selecting the 18th gives the 21st, so true.
        val selectedDatePlusThree = selectedDate.plusDays(3)
        return selectedDatePlusThree > endDate
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Binds only when holder and item types match. Other pairs are left unbound, and the
        // footer cast relies on getItemViewType having chosen GREEN_LEAF_FOOTER for that item.
        val slot = slotModel.getItem(position)
        if (holder is SlotViewHolder && slot is SlotItem) {
            holder.bind(slot, findCampaign(slot.date), ::onBookItemSelected)
        } else if (holder is GreenLeafFooterViewHolder) {
            holder.bind(slot as GreenLeafFooterItem)
        } else if (holder is CampaignViewHolder && slot is DateSlotItem) {
            holder.bind(slot, findCampaign(slot.date))
        } else if (holder is RowHeaderViewHolder && slot is TimeRangeSlot) {
            holder.bind(slot)
        } else if (holder is SeasonBreakViewHolder && slot is BookingSlotEntry) {
            holder.bind(slot)
        } else if (holder is BlankViewHolder) {
            // ignore blank view holders
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == ViewType.DAY.ordinal -> CampaignViewHolder(parent)
            viewType == ViewType.TIME.ordinal -> RowHeaderViewHolder(parent)
            // Loading cells use BlankViewHolder. Only season-break and footer holders receive the
            // callbacks.
            viewType == ViewType.LOADING.ordinal -> BlankViewHolder(parent)
            viewType == ViewType.SEASON_BREAK.ordinal -> SeasonBreakViewHolder(parent, callback)
            viewType == ViewType.GREEN_LEAF_FOOTER.ordinal -> GreenLeafFooterViewHolder(parent, callback)
            else -> SlotViewHolder(parent)
        }
    }

    /**
     * Reapplies the reserved slot and redraws first. A given date then refreshes only its
     * neighbours, and a null date refreshes the visible days.
     */
    fun refreshSelection(layoutManager: BookASlotLayoutManager, date: LocalDate?, forceRefresh: Boolean) {
        viewModel.reservedSlot?.let { updateReservedSlot(it) }

        notifyDataSetChanged()

        if (date != null) {
            refreshDay(date, forceRefresh)
        } else {
            selectVisibleDays(layoutManager, forceRefresh)
        }
    }

    fun setSlotDays(slotDays: List<SlotDay>, showGreenLeafFooter: Boolean, isValtaViaEnabled: Boolean) {
        populateSlotDays(slotDays, showGreenLeafFooter, isValtaViaEnabled)
    }

    fun clearSlots() {
        // Calls clearAllLoading only and does not call notifyDataSetChanged.
        slotModel.clearAllLoading()
    }
}
