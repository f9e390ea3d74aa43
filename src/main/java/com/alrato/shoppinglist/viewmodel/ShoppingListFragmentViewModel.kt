/*
 * Turns the repository's search-result stream and a local list status into two eagerly started
 * state flows: a summary UI state and the displayed rows, which are an optional header, the
 * checkable entries and an optional add row. UI callbacks write through the repository, mostly on
 * the IO dispatcher, and the rows rebuild when the repository stream emits again. A focus index,
 * set by the add, delete and keyboard callbacks, marks which row is focused. A refresh signal is
 * emitted before bulk changes, and also whenever the rows shrink to a lone add row while the list
 * is open.
 */
package com.alrato.shoppinglist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.commons.firebase.FeatureToggleHelper
import com.alrato.shoppinglist.R
import com.alrato.shoppinglist.ShoppingListCallbacks
import com.alrato.shoppinglist.analytics.ShoppingListEvent
import com.alrato.shoppinglist.analytics.ShoppingListEventsProvider
import com.alrato.shoppinglist.model.ShoppingListItem
import com.alrato.shoppinglist.model.ShoppingListState
import core.shared.common.analytics.send
import core.shared.common.status.ListStatus
import core.shared.data.model.shopping.list.ShoppingListEntry
import core.shared.data.model.shopping.list.ShoppingListResult
import core.shared.data.repository.shopping.list.ShoppingListRepository
import core.shared.data.util.coroutines.DispatcherProvider
import core.shared.data.util.text.format.normalize
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ShoppingListFragmentViewModel(
    private val shoppingListRepository: ShoppingListRepository,
    private val featureToggleHelper: FeatureToggleHelper,
    private val dispatcherProvider: DispatcherProvider,
    private val eventsProvider: ShoppingListEventsProvider
) :
    ViewModel(),
    ShoppingListCallbacks {

    /**
     * uiState, itemsState and the first() calls in addItem each collect this flow separately;
     * distinctUntilChanged stops equal consecutive results from rebuilding state.
     */
    private val searchResults = shoppingListRepository.observeSearchResults().distinctUntilChanged()
    private val statusState = MutableStateFlow(ListStatus.CLOSED)
    /**
     * -1 focuses no row, because buildItemRows marks a row focused only when its index equals this
     * value.
     */
    private val itemNumberInFocus = MutableStateFlow(-1)
    private val listRefreshSignal = MutableSharedFlow<Unit>()
    override val refreshSignal: MutableSharedFlow<Unit>
        get() = listRefreshSignal

    /**
     * isEmpty looks at all returned entries, while save and tooltip look at the filtered ones. For
     * example, when the user is not searching and every entry is checked, isEmpty is false and
     * itemsToDisplay is empty, so save is disabled.
     */
    override val uiState = combine(searchResults, statusState) { searchResults, status ->
        val entries = searchResults?.entries.orEmpty()
        val isSearching = searchResults?.isSearching == true
        val isEmpty = entries.isEmpty()
        val itemsToDisplay = entries.filterEntries(isSearching)
        val isSaveEnabled = itemsToDisplay.any { it.isChecked } && status == ListStatus.CLOSED
        val searchTooltipVisible =
            itemsToDisplay.any { !it.isChecked && it.text.isNotBlank() } &&
                status == ListStatus.CLOSED && featureToggleHelper.isMultiSearchEnabled()

        ShoppingListState(isSaveEnabled, searchTooltipVisible, isEmpty, isSearching)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ShoppingListState()
        )

    /**
     * Only the focus index is debounced, so a focus change reaches the rows up to
     * INPUT_DEBOUNCE_TIME_MS after a data change.
     */
    override val itemsState =
        combine(
            searchResults,
            statusState,
            itemNumberInFocus.debounce(INPUT_DEBOUNCE_TIME_MS)
        ) { searchResults, status, itemNumberToFocus ->
            buildItemRows(searchResults, status, itemNumberToFocus)
        }
            .onEach { if (it.isOnlyAddItemRowWhileOpen()) listRefreshSignal.emit(Unit) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, arrayListOf())

    override fun onStatusChanged(status: ListStatus) {
        viewModelScope.launch { statusState.value = status }
    }

    override fun onQuantityUpdated(id: Int, quantity: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            shoppingListRepository.updateQuantity(id, quantity)
        }
    }

    override fun onItemsChanged() {
        dispatchItemEvent(getTickedItemNames().size)
    }

    override fun addItem(position: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            val entries = itemsState.value.filterIsInstance<ShoppingListItem.CheckableItem>()
            // The check counts every stored entry, including hidden ones, and stops at ITEM_LIMIT.
            val storedCount = searchResults.first()?.allEntries?.size ?: 0
            // Once 1000 entries are stored, the call does nothing, with no status change, insert
            // or focus move.
            if (storedCount < ITEM_LIMIT) {
                // Setting OPEN before the insert makes addItemRow drop the add row once the stored
                // list is non-empty.
                statusState.value = ListStatus.OPEN
                shoppingListRepository.insertItem(position, "", false)
                // Focus moves to the row following the item placed just before the new one
                val nextIndex = entries.indexOfFirst { it.count == position - 1 }
                // When no entry has count equal to position - 1, indexOfFirst gives -1, so focus
                // lands after the last row. The entries are a snapshot taken before the insert.
                itemNumberInFocus.value = if (nextIndex == -1) entries.size else nextIndex + 1
            }
        }
    }

    override fun addItem() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Using the stored count, hidden entries included, as the position appends the new
            // entry after all of them.
            addItem(searchResults.first()?.allEntries?.size ?: 0)
        }
    }

    override fun getTooltipTextRes(): Int {
        return if (featureToggleHelper.isMultiSearchEnabled()) {
            R.string.shopping_list_fragment_multi_search_tooltip_text
        } else {
            R.string.shopping_list_fragment_tooltip_text
        }
    }

    /**
     * The analytics event depends only on whether the new text is empty. The text is then saved.
     */
    override fun textChanged(itemId: Int, text: String) {
        viewModelScope.launch {
            handleSearchText(text)
            shoppingListRepository.updateItemText(itemId, text)
        }
    }

    override fun deleteItem(itemId: Int) {
        viewModelScope.launch {
            val currentEntries = itemsState.value.filterIsInstance<ShoppingListItem.CheckableItem>()
            // An id that is not among the current rows, such as a checked entry hidden while not
            // searching, is ignored.
            val selectedItem = currentEntries.firstOrNull { it.id == itemId } ?: return@launch
            if (currentEntries.isEmpty()) return@launch
            // The clear-search event is sent only when the deleted row had text.
            if (selectedItem.name.isNotEmpty()) sendClearSearchEvent()
            shoppingListRepository.deleteItems(listOf(itemId))
            // The index comes from the snapshot taken before the delete, and focus moves to the
            // row above. Deleting index 3 focuses index 2, and deleting index 0 clears focus.
            val position = currentEntries.indexOf(selectedItem)
            itemNumberInFocus.value = if (position <= 0) {
                -1
            } else {
                position - 1
            }
        }
    }

    override fun itemKeyboardOpened() {
        viewModelScope.launch {
            // Rows are rebuilt with the latest focus value on every data emission, so keeping the
            // old index would mark that row focused again.
            itemNumberInFocus.value = -1
        }
    }

    override fun itemTicked(itemId: Int, isChecked: Boolean, text: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The row text is saved before the tick state changes, so text typed into the row is
            // kept either way.
            shoppingListRepository.updateItemText(itemId, text)
            if (!isChecked) {
                sendUntickItemEvent()
                shoppingListRepository.untickItem(itemId)
            } else {
                // isSingleCheckedItem is true when exactly one current row is unchecked. For
                // example, if the only visible row is unchecked and save is disabled, ticking it
                // emits a refresh before the repository tick.
                if (isSingleCheckedItem() && !isSaveEnabled()) listRefreshSignal.emit(Unit)
                sendTickItemEvent()
                shoppingListRepository.tickItem(itemId)
            }
        }
    }

    override fun getTickedItemNames(): List<String> {
        // Reads the cached rows, so it reflects the last built list, not the repository.
        val selectedItems = itemsState.value
            .filterIsInstance<ShoppingListItem.CheckableItem>()
            .filter { it.isTicked }
        // Names are normalized and then deduplicated, so ticked rows with the same normalized name
        // count once. onItemsChanged reports this count.
        return selectedItems
            .map { it.name.normalize() }
            .distinct()
    }

    override fun onTickAll(isChecked: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The refresh is emitted before the repository change, for both tick and untick.
            listRefreshSignal.emit(Unit)
            if (isChecked) {
                sendTickAllEvent()
                shoppingListRepository.tickAll()
            } else {
                sendUntickAllEvent()
                shoppingListRepository.untickAll()
            }
        }
    }

    override fun onVisibilityToggle(isVisible: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            // As with onTickAll, the refresh comes before the bulk show or hide.
            listRefreshSignal.emit(Unit)
            if (isVisible) {
                sendShowItemsEvent()
                shoppingListRepository.showAllItems()
            } else {
                sendHideItemsEvent()
                shoppingListRepository.hideAllItems()
            }
        }
    }

    override fun deleteCheckedItems() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Ids are taken from the current rows only. With no checked rows, the event is still
            // sent and deleteItems receives an empty list.
            val checkedItemIds = itemsState.value
                .filterIsInstance<ShoppingListItem.CheckableItem>()
                .filter { it.isChecked }
                .map { it.id }
            sendDeleteCheckedEvent()
            shoppingListRepository.deleteItems(checkedItemIds)
        }
    }

    private fun sendSearchEvent() {
        eventsProvider.searchEvent().send()
    }

    private fun sendDeleteCheckedEvent() {
        eventsProvider.deleteCheckedEvent().send()
    }

    private fun sendClearSearchEvent() {
        eventsProvider.clearSearchEvent().send()
    }

    private fun sendTickItemEvent() {
        eventsProvider.tickItemEvent().send()
    }

    private fun sendUntickItemEvent() {
        eventsProvider.untickItemEvent().send()
    }

    private fun sendHideItemsEvent() {
        eventsProvider.hideItemsEvent().send()
    }

    private fun sendShowItemsEvent() {
        eventsProvider.showItemsEvent().send()
    }

    private fun sendTickAllEvent() {
        eventsProvider.tickAllEvent().send()
    }

    private fun sendUntickAllEvent() {
        eventsProvider.untickAllEvent().send()
    }

    private fun dispatchItemEvent(items: Int) {
        // items is the number of distinct normalized ticked names that onItemsChanged passes in.
        eventsProvider.itemEvents().send(ShoppingListEvent.ItemSelectedEvent(items))
    }

    private fun isSingleCheckedItem(): Boolean {
        val items = itemsState.value.filterIsInstance<ShoppingListItem.CheckableItem>()
        // Despite its name, this counts unchecked rows. It returns false for an empty list.
        return items.isNotEmpty() && items.count { !it.isChecked } == 1
    }

    private fun isSaveEnabled(): Boolean {
        // Reads the cached uiState, which updates only after the combined flows emit.
        return uiState.value.isSaveEnabled
    }

    /**
     * Header and add-row decisions use the unfiltered entry count, while the checkable rows use
     * the filtered entries.
     */
    private fun buildItemRows(
        searchResults: ShoppingListResult?,
        status: ListStatus,
        itemNumberToFocus: Int
    ): List<ShoppingListItem> {
        val listEntries = searchResults?.entries.orEmpty()
        val isSearching = searchResults?.isSearching == true
        val entries = listEntries.filterEntries(isSearching)

        val checkableEntries =
            entries.mapIndexed { index, item ->
                ShoppingListItem.CheckableItem(
                    item.key,
                    item.id,
                    item.isChecked,
                    item.text,
                    entries.size,
                    isFocused = index == itemNumberToFocus
                )
            }

        // all() on an empty list is true. So when every stored entry is checked and hidden, the
        // header shows all ticked.
        val areAllItemsTicked = checkableEntries.all { it.isChecked }

        // The receiver is isSearching, which the header carries along with the all-ticked flag.
        val headerRow = isSearching.createHeaderRow(listEntries.isNotEmpty(), areAllItemsTicked)
        val addRow = listEntries.size.addItemRow(status)

        return checkableEntries.assembleRows(headerRow, addRow)
    }

    // Checked entries are only shown while searching
    private fun List<ShoppingListEntry>.filterEntries(isSearching: Boolean) =
        if (isSearching) this else this.filter { !it.isChecked }

    private fun List<ShoppingListItem.CheckableItem>.assembleRows(
        headerRow: ShoppingListItem
        .HeaderRow?,
        addRow: ShoppingListItem.AddItemRow?
    ): List<ShoppingListItem> {
        // The order is always header first, then entries, then the add row, each included only
        // when present.
        return arrayListOf<ShoppingListItem>().apply {
            if (headerRow != null) add(headerRow)
            addAll(this@assembleRows)
            if (addRow != null) add(addRow)
        }
    }

    /**
     * The receiver is the stored entry count. OPEN with 3 entries gives null, CLOSED with 0 gives
     * AddItemRow(false), and CLOSED with 3 gives AddItemRow(true).
     */
    private fun Int.addItemRow(status: ListStatus): ShoppingListItem.AddItemRow? {
        if (status == ListStatus.OPEN && this > 0) return null
        return ShoppingListItem.AddItemRow(this != 0)
    }

    /**
     * itemCount is a flag for a non-empty stored list, not a number. When it is false, no header
     * is built.
     */
    private fun Boolean.createHeaderRow(itemCount: Boolean, areAllItemsTicked: Boolean): ShoppingListItem.HeaderRow? {
        return if (itemCount) ShoppingListItem.HeaderRow(areAllItemsTicked, this) else null
    }

    private fun List<ShoppingListItem>.isOnlyAddItemRow(): Boolean {
        return this.size == 1 && this.first() is ShoppingListItem.AddItemRow
    }

    private fun List<ShoppingListItem>.isOnlyAddItemRowWhileOpen(): Boolean {
        // The status is read from its current value rather than from the combined emission.
        return isOnlyAddItemRow() && statusState.value == ListStatus.OPEN
    }

    private fun handleSearchText(text: String) {
        if (text.isNotEmpty()) {
            sendSearchEvent()
        } else {
            sendClearSearchEvent()
        }
    }

    companion object {
        /**
         * addItem stops inserting at this many stored entries. The debounce delays focus changes
         * before the rows are rebuilt.
         */
        private const val ITEM_LIMIT = 1000
        private const val INPUT_DEBOUNCE_TIME_MS = 100L
    }
}
