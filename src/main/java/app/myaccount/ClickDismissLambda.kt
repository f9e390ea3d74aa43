/*
 * Ignores which sheet action was clicked and always runs the dismiss callback.
 */
package app.myaccount

import actionsheet.SheetAction

internal class ClickDismissLambda(private val onDismiss: () -> Unit) : (SheetAction) -> Unit {
    override fun invoke(action: SheetAction) = onDismiss()
}
