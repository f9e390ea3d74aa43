/*
 * Draws one account list row by index, choosing a composable by the row's subtype and passing it
 * callbacks built from the constructor's handlers. Each callback wrapper is created inside
 * remember, keyed on the handlers it captures, so it stays the same across recompositions until a
 * handler changes. Option and Button2 rows send their actions through onDispatch, with onUrl and
 * onHeaderTap attached.
 */
package app.myaccount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.AccountListItem
import app.account.MyAccountViewState
import app.account.navigation.NavigationTarget

internal class ListItemRenderer(private val items: List<AccountListItem>,
                                private val onIncompleteBanner: () -> Unit,
                                private val state: MyAccountViewState,
                                private val onHeaderTap: () -> Unit,
                                private val onSignIn: () -> Unit,
                                private val onRegister: () -> Unit,
                                private val onDispatch: (NavigationTarget, (String) -> Unit, () -> Unit) -> Unit,
                                private val onUrl: (String) -> Unit) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // The index must be within items, or the lookup throws. Any subtype not listed here draws
        // nothing.
        when (val item = items[index]) {
            is AccountListItem.Loading -> incompleteAccountBanner(onIncompleteBanner)
            is AccountListItem.Footer -> drawLoggedInHeader(state.fullName, state.email,
                remember(onHeaderTap) { ActionCallbackOne(onHeaderTap) })
            is AccountListItem.Spacer -> drawLoggedOutHeader(
                onSignIn = remember(onSignIn) { ActionCallbackTwo(onSignIn) },
                onRegister = remember(onRegister) { ActionCallbackThree(onRegister) }
            )
            is AccountListItem.Header -> drawHeaderRow(item.title)
            is AccountListItem.Option -> drawOptionRow(item,
                remember(onDispatch, onUrl, onHeaderTap) { ActionDispatchLambda(onDispatch, onUrl, onHeaderTap) })
            is AccountListItem.Divider -> drawEmptyRow()
            is AccountListItem.Button2 -> drawButtonRow(item,
                remember(onDispatch, onUrl, onHeaderTap) { ActionDispatchLambdaTwo(onDispatch, onUrl, onHeaderTap) })
            else -> Unit
        }
    }
}
