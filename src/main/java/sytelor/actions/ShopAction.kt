/*
 * Sealed base for the conflict actions, where each subtype forwards to one view call.
 */
package sytelor.actions

import app.hilt.sytelor.ConflictsView

sealed class ShopAction {
    abstract fun apply(syteLor: ConflictsView)
}
