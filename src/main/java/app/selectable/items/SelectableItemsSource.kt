/*
 * Exposes the observable list of items that the bottom sheet renders.
 */
package app.selectable.items

import kotlinx.coroutines.flow.StateFlow

interface SelectableItemsSource {
    val items: StateFlow<List<SelectableListItem>>
}
