/*
 * Builds the rows of a choice list from saved state. Items and the selected value are read from
 * the SavedStateHandle, and each item is marked selected when its value equals the saved one. The
 * rows are then reordered so that selected ones come first. The list is computed once at
 * construction and exposed through SelectableItemsSource as a StateFlow that this class never
 * updates.
 */
package com.alrato.groceries.shared.fragments.selectableitems

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.groceries.shared.models.SelectableItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import selection.SelectableItemsSource

class SelectableItemViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel(), SelectableItemsSource {

    private val itemsState: StateFlow<List<SelectableItemRow>> = MutableStateFlow(loadItems())

    private fun buildItems(
        items: List<SelectableItem>,
        selectedItemValue: String?,
    ) = items.map { item ->
        item.isSelected = item.value == selectedItemValue
        // isSelected is written onto the item objects themselves. Every item whose value matches
        // gets a SelectedItemRow, so duplicate values give several selected rows.
        if (item.isSelected) {
            SelectableItemRow.SelectedItemRow(item)
        } else {
            SelectableItemRow.UnselectedItemRow(item)
        }
    }

    private fun loadItems(): List<SelectableItemRow> {
        // A missing key gives null, which never equals a non-null item value, so every row is
        // unselected.
        val selectedValue: String? = savedStateHandle["selected_item_value"]
        // With no saved items the list is empty, and the flow holds no rows.
        val items: List<SelectableItem> = savedStateHandle["items"] ?: emptyList()
        val itemsBuilt: List<SelectableItemRow> = buildItems(items, selectedValue)
        return sortItems(itemsBuilt)
    }

    // Selected rows go first, each group keeping its original order.
    private fun sortItems(elements: List<SelectableItemRow>): List<SelectableItemRow> {
        val sorted = mutableListOf<SelectableItemRow>()
        sorted.addAll(elements.filterIsInstance<SelectableItemRow.SelectedItemRow>())
        sorted.addAll(elements.filterIsInstance<SelectableItemRow.UnselectedItemRow>())
        return sorted
    }

    override val items: StateFlow<List<SelectableItemRow>>
        get() = itemsState
}
