/*
 * Extends the event callbacks with state: synchronous queries for loading, item names and checked
 * rows, plus Flows the UI collects for rows, messages, refresh signals and tick-all state.
 */
package com.alrato.shoppinglist

import kotlinx.coroutines.flow.Flow
import app.shoppinglist.state.ShoppingListRow
import app.shoppinglist.state.ShoppingListState
import app.ui.KeyboardState

interface ShoppingListViewModel : ShoppingListEvents {
    fun isLoading(): Boolean
    fun getItemNames(): List<String>
    fun isItemChecked(index: Int): Boolean
    fun observeItems(): Flow<List<ShoppingListRow>>
    fun observeMessages(): Flow<ShoppingListState>
    fun observeRefreshes(): Flow<Unit>
    fun clearItems()
    fun setSyncStatus(status: KeyboardState)
    fun observeTickAllState(): Flow<Boolean>
}
