/*
 * Conflict screen state; by default there are no categories, nothing is loading and the button is
 * disabled.
 */
package app.sytelor

import app.trolley.content.IdentifiedItem

data class SyteLorConflictsViewState(
    val categories: List<IdentifiedItem> = emptyList(),
    val isLoading: Boolean = false,
    val isAddAllButtonEnabled: Boolean = false,
)
