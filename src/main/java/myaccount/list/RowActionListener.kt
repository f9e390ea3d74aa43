package myaccount.list

import app.account.navigation.NavigationTarget

/**
 * Callback through which account rows report the NavigationTarget of a tap.
 */
interface RowActionListener {
    fun onAction(action: NavigationTarget)
}
