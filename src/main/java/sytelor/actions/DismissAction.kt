/*
 * Action that shows the conflicts on the given view.
 */
package sytelor.actions

import app.hilt.sytelor.ConflictsView

object DismissAction : ShopAction() {

    override fun apply(syteLor: ConflictsView) {
        syteLor.showConflicts()
    }
}
