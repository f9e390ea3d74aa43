package app.selectable.items

import kotlinx.coroutines.flow.StateFlow as O_2

interface SelectableItemsSource {
    /**
     * The rows the bottom sheet collects and renders.
     */
    val items: O_2<List<SelectableListItem>>
}
