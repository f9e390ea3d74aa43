/*
 * Binds a button row to an action handler, so invoking it forwards that row's navigation target.
 */
package app.myaccount

import app.account.AccountListItem
import app.account.navigation.NavigationTarget

internal class SelectActionLambda(private val onAction: (NavigationTarget) -> Unit,
                                  private val item: AccountListItem.Button) : () -> Unit {
    override fun invoke() {
        onAction(item.action)
    }
}
