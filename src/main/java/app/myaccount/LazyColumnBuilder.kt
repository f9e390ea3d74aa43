/*
 * Fills a lazy list from the view state: one lazy item for each entry in rows, all drawn by one
 * shared ListItemRenderer, then a single trailing item with fixed content. Invoking the builder
 * with a LazyListScope does the work, and rows is read from the state each time the list is built.
 */
package app.myaccount

import androidx.compose.foundation.lazy.LazyListScope
import app.account.MyAccountViewState
import app.account.navigation.NavigationTarget

internal class LazyColumnBuilder(private val state: MyAccountViewState,
                                 private val onIncompleteBanner: () -> Unit,
                                 private val onHeaderTap: () -> Unit,
                                 private val onSignIn: () -> Unit,
                                 private val onRegister: () -> Unit,
                                 private val onDispatch: (NavigationTarget, (String) -> Unit, () -> Unit) -> Unit,
                                 private val onUrl: (String) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumnScope: LazyListScope) = buildList(lazyColumnScope)
    private fun buildList(lazyColumn: LazyListScope) = with(lazyColumn) {
        val items = state.rows
        val renderer = ListItemRenderer(items, onIncompleteBanner, state, onHeaderTap,
                onSignIn, onRegister, onDispatch, onUrl)
        // Every row gets a null content type, because ListItemMapper hands each row to
        // NullResultLambda.
        items(count = items.size, contentType = ListItemMapper(NullResultLambda, items)) {
            with(renderer) { renderItem(it) }
        }
        // Added after the rows, so it is always last, even when rows is empty.
        item(content = MyAccountComposables.myAccountItemContent)
    }
}
