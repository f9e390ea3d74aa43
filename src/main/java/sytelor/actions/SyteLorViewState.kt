/*
 * Immutable screen state whose defaults describe an empty list with add-all disabled.
 */
package sytelor.actions

import app.trolley.content.IdentifiedItem

data class SyteLorViewState(
    val itemCount: Int = 0,
    val hasItemsInTrolley: Boolean = false,
    val categories: List<IdentifiedItem> = emptyList(),
    val isAddAllButtonEnabled: Boolean = false)
