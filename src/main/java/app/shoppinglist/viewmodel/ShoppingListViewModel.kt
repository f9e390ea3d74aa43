/*
 * A view model that turns the repository's observed shopping list, the keyboard state, a focus
 * position and a dark-theme flag into two eagerly started state flows. One is the row list: an
 * optional settings row, then input rows, then an optional add-more row. The other is a summary of
 * which buttons to show. User actions launch coroutines, most on the io dispatcher, that track an
 * analytics event and write to the repository; the change then comes back through
 * observeShoppingList and rebuilds both flows. Methods that read observeItems().value see the last
 * built rows, which can trail a write that has just been launched.
 */
package app.shoppinglist.viewmodel

import analytics5.AddToListEvent
import analytics5.EventFactory
import analytics5.MultiSearchEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.toLowerCaseUk
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.search.MultiSearchExperiment
import app.shoppinglist.ShoppingListRepository
import app.shoppinglist.state.ShoppingListRow
import app.shoppinglist.state.ShoppingListRow.AddMoreRow
import app.shoppinglist.state.ShoppingListRow.InputRow
import app.shoppinglist.state.ShoppingListRow.SettingsRow
import app.shoppinglist.state.ShoppingListState
import app.ui.KeyboardState
import com.alrato.sdk.domain.core.shoppinglist.ShoppingList
import com.alrato.sdk.domain.core.shoppinglist.ShoppingListItem
import com.alrato.shoppinglist.ShoppingListViewModel as ShoppingListContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Abstract with an internal constructor; subclasses reach the raw list only through
 * shoppingListFlow().
 */
abstract class ShoppingListViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val shoppingListRepository: ShoppingListRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val eventsProvider: EventFactory,
) : ViewModel(), ShoppingListContract {
    /**
     * Consecutive equal lists are dropped here, so neither combined flow rebuilds for a repeated
     * emission.
     */
    private val shoppingListElementsFlow: Flow<ShoppingList?> =
        shoppingListRepository.observeShoppingList().distinctUntilChanged()

    /**
     * Starts CLOSED and feeds both flows, so the keyboard state decides whether the tick and
     * delete buttons and the add-more row appear.
     */
    private val keyboardStatusFlow = MutableStateFlow(KeyboardState.CLOSED)

    /**
     * Position in the filtered rows whose input row gets focus; -1 matches no index because
     * mapIndexed starts at 0.
     */
    private val openKeyboardPositionFlow = MutableStateFlow(-1)
    /**
     * Null when the saved state has no JOURNEY_ORIGIN entry; it is attached to the add-to-list and
     * multi-search events.
     */
    private val multiSearchExperiment: MultiSearchExperiment? =
        savedStateHandle["JOURNEY_ORIGIN"]
    /**
     * Read once at construction; isLoading() returns this value unchanged.
     */
    private val isLoading = featureToggleHelper.isBottomNavigationEnabled

    /**
     * No replay and no buffer, so emit waits until every current subscriber has taken the value,
     * and a value emitted with no subscribers is lost.
     */
    private val refreshFlow = MutableSharedFlow<Unit>()
    /**
     * True only when the saved "dark_mode" entry is exactly true; a missing entry gives false.
     */
    private val isDarkTheme = MutableStateFlow(savedStateHandle.get<Boolean>("dark_mode") == true)

    /**
     * Example: items "milk" (unticked) and "eggs" (ticked) with ticked items hidden and the
     * keyboard closed give filtered [milk], so the tick button shows and the delete button does
     * not.
     */
    private val state: StateFlow<ShoppingListState> = combine(
        shoppingListElementsFlow,
        keyboardStatusFlow,
    ) { shoppingList, keyboardStatus ->
        val shoppingItems = shoppingList?.sortedShoppingListItems ?: emptyList()
        val isShowTickedOn = shoppingList?.areTickedItemsVisible ?: false
        val filteredShoppingList = shoppingItems.filterTickedItems(isShowTickedOn)
        // The unfiltered list is used here, so a list that holds only hidden ticked items is not
        // reported as empty.
        val isEmpty = shoppingItems.isEmpty()
        // Blank rows, such as a freshly inserted one, do not count toward showing the tick button.
        val shouldShowTickedButton =
            filteredShoppingList.any { !it.isTicked && it.text.isNotBlank() } &&
                    keyboardStatus.isClosed
        // While ticked items are hidden the filtered list has none, so the delete button stays
        // hidden.
        val shouldShowDeleteButton = filteredShoppingList.any { it.isTicked } && keyboardStatus.isClosed
        ShoppingListState(shouldShowDeleteButton, shouldShowTickedButton, isEmpty, isShowTickedOn)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ShoppingListState())

    /**
     * The 100 ms debounce means only the last of several focus changes made in quick succession
     * reaches the rows.
     */
    private val shoppingListElements: StateFlow<List<ShoppingListRow>> = combine(
        shoppingListElementsFlow,
        keyboardStatusFlow,
        openKeyboardPositionFlow.debounce(100),
        isDarkTheme
    ) { shoppingList, keyboardStatus, openKeyboardAtPosition, isDarkMode ->
        buildElements(shoppingList, keyboardStatus, openKeyboardAtPosition, isDarkMode)
    }.onEach {
        // This check is true only when the keyboard is opened and the list has no items, because a
        // settings row leads the rows whenever items exist.
        if (canShowKeyboardAddRow(it)) {
            observeRefreshes().emit(Unit)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ArrayList())

    /**
     * Reads the cached rows, which hold ticked items only while they are visible; true only when
     * exactly one input row is unticked.
     */
    private fun hasSingleUntickedItem(): Boolean {
        val items = observeItems().value.filterIsInstance<ShoppingListRow.InputRow>()
        return items.isNotEmpty() && items.count { !it.isTicked } == 1
    }

    /**
     * The delete-button flag is used as the signal that actions are enabled.
     */
    private fun isActionsEnabled() = observeMessages().value.shouldShowDeleteButton

    /**
     * Order is fixed: settings row first, input rows next, add-more row last.
     */
    private fun List<ShoppingListRow.InputRow>.buildElementList(
        settingsElement: ShoppingListRow.SettingsRow?,
        addMoreElement: AddMoreRow?
    ): List<ShoppingListRow> = buildList {
        settingsElement?.let { add(it) }
        addAll(this@buildElementList)
        addMoreElement?.let { add(it) }
    }

    /**
     * Example: an empty list with the keyboard closed gives AddMoreRow(false, ...); 1000 or more
     * items, or an opened keyboard, gives no row.
     */
    private fun buildAddMoreElement(
        entriesAmount: Int,
        keyboardStatus: KeyboardState,
        isDarkMode: Boolean
    ) = if (!keyboardStatus.isOpened && entriesAmount < 1000)
        AddMoreRow(entriesAmount != 0, isDarkMode) else null

    /**
     * Returns the same list when ticked items are visible, otherwise only the unticked ones.
     */
    private fun List<ShoppingListItem>.filterTickedItems(areTickedItemsVisible: Boolean) =
        if (!areTickedItemsVisible) {
            this.filter { !it.isTicked }
        } else
            this

    private fun buildElements(
        shoppingList: ShoppingList?,
        keyboardStatus: KeyboardState,
        openKeyboardAtPosition: Int,
        isDarkMode: Boolean
    ): List<ShoppingListRow> {
        val listItems = shoppingList?.sortedShoppingListItems ?: emptyList()
        // Comparing with true maps a null list to false, matching the fallback used by the state
        // flow.
        val toggleState = shoppingList?.areTickedItemsVisible == true
        val filteredListItems = listItems.filterTickedItems(toggleState)

        // The index is the row's position in the filtered list, not item.index, so the focus
        // position is compared against visible positions, and each row carries the filtered count.
        val activeItems = filteredListItems.mapIndexed { index, item ->
            InputRow(
                item.id,
                item.index,
                item.isTicked,
                item.text,
                filteredListItems.size,
                index == openKeyboardAtPosition,
                isDarkMode
            )
        }

        // all() is true on an empty list, so a list of only hidden ticked items reports every item
        // as ticked.
        val isAllItemsTicked = activeItems.all { it.isTicked }

        // The settings row depends on the unfiltered list, so it stays even when every item is
        // hidden.
        val settingsElement = buildSettingsElement(
            listItems.isNotEmpty(),
            isAllItemsTicked,
            toggleState,
            isDarkMode
        )
        // The unfiltered count is used, so hidden ticked items count toward the 1000 limit.
        val addMoreElement = buildAddMoreElement(listItems.size, keyboardStatus, isDarkMode)
        return activeItems.buildElementList(settingsElement, addMoreElement)
    }

    private fun buildSettingsElement(
        isItems: Boolean,
        tickState: Boolean,
        toggleState: Boolean,
        isDarkTheme: Boolean
    ) =
        if (isItems) SettingsRow(tickState, toggleState, isDarkTheme) else null

    private fun isEmptyOrStartsWithAddMore(shoppingListElements: List<ShoppingListRow>) =
        shoppingListElements.isEmpty() || shoppingListElements.first() is AddMoreRow

    private fun canShowKeyboardAddRow(shoppingListElements: List<ShoppingListRow>) =
        keyboardStatusFlow.value.isOpened && isEmptyOrStartsWithAddMore(shoppingListElements)

    /**
     * Runs on every text change: non-empty text tracks an add-to-list event, empty text a
     * delete-from-list event.
     */
    private fun onTextEntered(text: String) =
        if (text.isNotEmpty()) emitJourneyOpenEvent()
        else emitDeleteFromListEvent()

    private fun emitJourneyOpenEvent() {
        val params = AddToListEvent.AddToListParams(journeyOrigin = multiSearchExperiment)
        eventsProvider.addToListEvent().track(params)
    }

    override fun observeTickAllState(): Flow<Boolean> = isDarkTheme

    /**
     * Tracks a multi-search event with the count of distinct lowercased names; the list itself is
     * not changed here.
     */
    override fun clearItems() {
        val numItems = getItemNames().size
        emitItemsEvent(numItems, multiSearchExperiment)
    }

    /**
     * A StateFlow ignores a value equal to its current one, so setting the same state again
     * triggers no rebuild.
     */
    override fun setSyncStatus(status: KeyboardState) {
        viewModelScope.launch {
            keyboardStatusFlow.emit(status)
        }
    }

    /**
     * The rows are read before the insert, so allItems.size is the visible count before it; with 3
     * visible rows focus goes to position 3. Indexes of 1000 or more do nothing, and the keyboard
     * opens first so the add-more row is hidden.
     */
    override fun addItem(index: Int) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val allItems = observeItems().value.filterIsInstance<ShoppingListRow.InputRow>()
            if (index < 1000) {
                keyboardStatusFlow.emit(KeyboardState.OPEN)
                shoppingListRepository.insertItem(index, "", false)
                openKeyboardPositionFlow.emit(allItems.size)
            }
        }
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun observeRefreshes(): MutableSharedFlow<Unit> = refreshFlow

    /**
     * Items missing from the current rows, such as hidden ticked ones, are ignored; with
     * focusPrevious, deleting the row at position 2 focuses 1, and deleting position 0 clears
     * focus with -1.
     */
    override fun deleteItem(id: Int, focusPrevious: Boolean) {
        viewModelScope.launch {
            val allItems = observeItems().value.filterIsInstance<ShoppingListRow.InputRow>()
            val itemToDelete = allItems.firstOrNull { it.id == id }

            if (allItems.isEmpty() || itemToDelete == null) return@launch

            if (itemToDelete.text.isNotEmpty()) emitDeleteFromListEvent()
            shoppingListRepository.removeItems(listOf(id))
            if (focusPrevious) {
                val currentItemPosition = allItems.indexOf(itemToDelete)
                val newPosition = if (currentItemPosition <= 0) -1 else currentItemPosition - 1
                openKeyboardPositionFlow.emit(newPosition)
            }
        }
    }

    protected fun shoppingListFlow(): Flow<ShoppingList?> = shoppingListElementsFlow

    override fun observeItems(): StateFlow<List<ShoppingListRow>> = shoppingListElements

    /**
     * Lowercasing with toLowerCaseUk happens before distinct, so "Milk" and "milk" give one name.
     */
    override fun getItemNames(): List<String> =
        observeItems().value
            .filterIsInstance<ShoppingListRow.InputRow>()
            .filter { it.isNonBlankUnticked }
            .map { it.text.toLowerCaseUk() }
            .distinct()

    override fun observeMessages(): StateFlow<ShoppingListState> = state

    /**
     * Resets focus to -1 so later rebuilds do not ask the same row for focus again.
     */
    override fun itemKeyboardOpened() {
        viewModelScope.launch {
            openKeyboardPositionFlow.emit(-1)
        }
    }

    override fun itemTicked(id: Int, isTicked: Boolean, text: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The text is written before either branch, so the current edit is stored before the
            // tick or removal.
            shoppingListRepository.updateItemText(id, text)
            if (!isTicked) {
                emitManualUntickEvent()
                shoppingListRepository.tickItem(id)
            } else {
                // a single unticked item is left and no actions are shown, so ask for a refresh
                if (hasSingleUntickedItem() && !isActionsEnabled()) observeRefreshes().emit(Unit)
                emitManualTickEvent()
                shoppingListRepository.removeItem(id)
            }
        }
    }

    override fun clearSelection() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val allItems = observeItems().value.filterIsInstance<ShoppingListRow.InputRow>()
            // Only ticked rows present in the cached rows are collected, so ticked items hidden
            // from view are not included.
            val listToClear = allItems.filter { it.isTicked }.map { it.id }
            emitDeleteAllTickedEvent()
            shoppingListRepository.removeItems(listToClear)
        }
    }

    override fun onTickAll(isChecked: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The refresh is emitted before the repository write and waits for subscribers to take
            // it.
            observeRefreshes().emit(Unit)
            if (isChecked) {
                emitTickAllEvent()
                shoppingListRepository.tickAll()
            } else {
                emitUntickAllEvent()
                shoppingListRepository.untickAll()
            }
        }
    }

    override fun onVisibilityToggle(isVisible: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // As in onTickAll, the refresh goes out before the visibility setting is written.
            observeRefreshes().emit(Unit)
            if (isVisible) {
                emitShowTickedToggleOnEvent()
                shoppingListRepository.showTickedItems()
            } else {
                emitShowTickedToggleOffEvent()
                shoppingListRepository.hideTickedItems()
            }
        }
    }

    /**
     * getOrNull gives null for an out-of-range position, and null is not an AddMoreRow, so such
     * positions return true.
     */
    override fun isItemChecked(position: Int): Boolean =
        observeItems().value.getOrNull(position) !is AddMoreRow

    override fun textChanged(id: Int, text: String) {
        viewModelScope.launch {
            // The event is tracked before the text is written to the repository.
            onTextEntered(text)
            shoppingListRepository.updateItemText(id, text)
        }
    }

    override fun addItem() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Counts every repository item, including hidden ticked ones, and uses 0 for a null
            // list; the call below launches a second coroutine.
            val allItems = shoppingListFlow().first()?.items
            addItem(allItems?.size ?: 0)
        }
    }

    override fun moveItem(id: Int, index: Int) {
        viewModelScope.launch(dispatcherProvider.io()) {
            shoppingListRepository.moveItem(id, index)
        }
    }

    /**
     * Each helper here takes a new event from the factory and tracks it straight away.
     */
    private fun emitDeleteAllTickedEvent() {
        eventsProvider.deleteAllTickedEvent().track()
    }

    private fun emitDeleteFromListEvent() {
        eventsProvider.deleteFromListEvent().track()
    }

    private fun emitManualTickEvent() {
        eventsProvider.manualTickItemEvent().track()
    }

    private fun emitManualUntickEvent() {
        eventsProvider.manualUntickItemEvent().track()
    }

    /**
     * The multi-search event carries the name count together with the journey origin, which may be
     * null.
     */
    private fun emitItemsEvent(numItems: Int, journeyOrigin: MultiSearchExperiment?) {
        eventsProvider.multiSearchEvent().track(
            MultiSearchEvent.MultiSearchParams(numItems, journeyOrigin)
        )
    }

    private fun emitShowTickedToggleOffEvent() {
        eventsProvider.showTickedToggleOffEvent().track()
    }

    private fun emitShowTickedToggleOnEvent() {
        eventsProvider.showTickedToggleOnEvent().track()
    }

    private fun emitTickAllEvent() {
        eventsProvider.tickAllEvent().track()
    }

    private fun emitUntickAllEvent() {
        eventsProvider.untickAllEvent().track()
    }

    companion object
}
