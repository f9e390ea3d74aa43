/*
 * Turns a three-argument dispatch function into a one-argument navigation handler. Each call
 * passes the stored URL handler and a NestedCallbackLambda around the stored callback.
 */
package app.myaccount

import app.account.navigation.NavigationTarget

internal class ActionDispatchLambda(private val dispatch: (NavigationTarget, (String) -> Unit, () -> Unit) -> Unit,
                                    private val onUrl: (String) -> Unit, private val callback: () -> Unit) : (NavigationTarget) -> Unit {
    override fun invoke(action: NavigationTarget) = dispatch(action, onUrl, NestedCallbackLambda(callback))
}
