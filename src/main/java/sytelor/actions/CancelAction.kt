/*
 * Action that dismisses the conflicts view when it is applied.
 */
package sytelor.actions

import app.hilt.sytelor.ConflictsView

object CancelAction : ShopAction() {

    override fun apply(syteLor: ConflictsView) {
        syteLor.dismissConflicts()
    }
}
