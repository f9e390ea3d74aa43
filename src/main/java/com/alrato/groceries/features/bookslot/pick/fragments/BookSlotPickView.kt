package com.alrato.groceries.features.bookslot.pick.fragments

import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import app.messaging.ConfigurableMessageSource
import app.messaging.HomeSlot
import app.slot.ui.SlotGridViewState
import app.slot.ui.SlotsViewState
import branch.search.SlotPickEffect
import bookslot2.SetupState
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.slot.model.SlotDay
import com.alrato.sdk.services.slot.model.SlotType
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

/**
 * Contract between the pick-slot fragments and their presenter; it also serves configurable
 * messages.
 */
interface BookSlotPickView : ConfigurableMessageSource {
    /**
     * Helpers usable with any implementation; they read only the interface's own members.
     */
    object BookSlotPickDefaults {
        /**
         * Reads uiState.value once, so the result is not live; true whenever the current state is
         * not the empty state.
         */
        fun isUiStateHidden(view: BookSlotPickView): Boolean =
            !view.uiState.value.isEmptyState
    }

    val slotType: SlotType?
    val currentDate: LocalDate
    fun isDelivery(): Boolean
    val fulfilmentType: FulfilmentType
    /**
     * Nullable; hasReservedSlot and canBookSlot report on reservation separately and may be
     * preferred to a null check.
     */
    val reservedSlot: SlotReserved?
    val uiState: State<SlotsViewState>
    /**
     * Nullable; clearSelection is documented to clear it together with the selected day state.
     */
    val selectedSlot: SlotItem?
    val selectedDay: SlotGridViewState?
    val slotDays: Flow<List<SlotDay>>
    val shouldShowGreenLeafFooter: Boolean

    /**
     * Observes for loading events
     */
    fun observeLoading(): LiveData<Boolean>

    /**
     * Observes changes in the configuration
     */
    fun observeSlots(): LiveData<SetupState?>

    /**
     * Observes for selected date changes in the view.
     */
    fun observeSelectionState(): Flow<SlotGridViewState>

    /**
     * Provide a hook for fragments to rely on stateEvents
     */
    fun observeState(): Flow<SlotPickEffect>

    /**
     * Hook for presenting screen state as live data
     */
    fun observePickMode(): LiveData<PickMode>

    /**
     * Informs the presenter of a date having been selected.
     */
    fun onDateSelected(selectedDate: LocalDate)

    /**
     * Instruct the view to hide the loading progress indicator.
     */
    fun hideProgress()

    /**
     * Returns true if there are slots otherwise false.
     */
    fun hasSlots(): Boolean

    /**
     * Informs the presenter of a slot selection.
     * @param slotItem a slot selected by the user
     */
    fun selectSlot(slotItem: SlotItem)

    /**
     * Updates the internal state of the presenter with the reserved slot information, if available.
     */
    fun setReservedSlot(slotReserved: SlotReserved?)

    /**
     * Resets the slots held by the presenter.
     */
    fun resetSlots()

    /**
     * Sets the date that the presenter should use.
     */
    fun setSelectedDate(date: LocalDate)

    /**
     * Sets the presenter's title.
     * @param title a title string to be set
     */
    fun setTitle(title: String)

    /**
     * Returns a suitable date for the given date.
     *
     * @param date the date to process
     */
    fun getSuitableDate(date: LocalDate): LocalDate

    /**
     * Selects a segment and updates the view's state.
     */
    fun onSegmentSelect(index: Int, targetDate: LocalDate? = null)

    /**
     * Reloads the slots.
     */
    fun onRefresh()

    /**
     * Kept apart from hasSlots; callers should not assume one is the negation of the other.
     */
    fun isEmpty(): Boolean

    /**
     * Set the fromDate
     */
    fun setFromDate(fromDate: LocalDate)

    /**
     * Tells the presenter which home slot entry the screen was opened from.
     */
    fun setSource(source: HomeSlot)

    fun dismiss()

    /**
     * Clears the currently selected slot and associated day state from the Presenter.
     */
    fun clearSelection()

    /**
     * Sets the date value.
     */
    fun setDate(date: LocalDate)
    /**
     * A reserved slot alone satisfies canBookSlot, per its documented contract.
     */
    fun hasReservedSlot(): Boolean
    fun isBookable(): Boolean

    /**
     * Checks whether a reserved slot exists or a selected slot exists.
     */
    fun canBookSlot(): Boolean
    /**
     * Returns CMS campaign message
     */
    fun getCampaignMessage(campaignName: String): String?
    fun isLoadingSlots(): Boolean
}
