/*
 * Builds the list once, at construction, from the items and selected value in SavedStateHandle,
 * marks the matching item selected and puts featured items first.
 */
package app.selectable.items

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.identity.registration.domain.model.legacy.SelectableItem

internal class SelectableItemsViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel(), SelectableItemsSource {
    /**
     * Filled by loadItems when the view model is created, and nothing in this class emits again.
     * This works at init because selectedItemValue is a getter over the constructor-supplied
     * handle.
     */
    override val items: StateFlow<List<SelectableListItem>> = MutableStateFlow(loadItems())
    private val selectedItemValue: String?
        get() = savedStateHandle.get<String>("selected_item_value")

    /**
     * Mutates each SelectableItem in place: an item whose value equals selectedItemValue becomes
     * selected, and every other item is unselected.
     */
    private fun buildItems(items: List<SelectableItem>, selectedItemValue: String?): List<SelectableListItem> = items.map { item ->
        item.apply { setSelected(value == selectedItemValue) }.let { item ->
            if (item.isFeatured) {
                SelectableListItem.Featured(item)
            } else {
                SelectableListItem.Normal(item)
            }
        }
    }

    // Featured items first, then the remaining ones
    private fun List<SelectableItem>.getLoadedItems(): MutableList<SelectableListItem> = buildItems(this, selectedItemValue).let { list ->
        val sorted = list.filterIsInstance<SelectableListItem.Featured>() + list.filterIsInstance<SelectableListItem.Normal>()
        // Keeps the original order within each group; for example, [N1, F1, N2] becomes [F1, N1,
        // N2].
        sorted as MutableList<SelectableListItem>
    }

    private fun loadItems(): List<SelectableListItem> = loadStoredItems<SelectableItem>().getLoadedItems()

    /**
     * Returns an empty list when nothing is stored under "items".
     */
    private fun <T> loadStoredItems(): List<T> = savedStateHandle.get<List<T>>("items") ?: emptyList()
}
