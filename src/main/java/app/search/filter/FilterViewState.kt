/*
 * Holds the filter panel's toolbar state and its filter items, which start with no elements.
 */
package app.search.filter

import app.order.model.FilterListItem
import app.persistent.PersistentList
import app.persistent.emptyPersistentSet
import toolbar.ToolbarViewState

data class FilterViewState(
    val toolbarState: ToolbarViewState = ToolbarViewState(),
    val filterElementList: PersistentList<FilterListItem> = emptyPersistentSet()
)
