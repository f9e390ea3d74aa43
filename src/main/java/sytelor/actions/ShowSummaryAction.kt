/*
 * Action that shows the empty-conflicts state on the given view.
 */
package sytelor.actions

import app.hilt.sytelor.ConflictsView

object ShowSummaryAction : ShopAction() {

    override fun apply(syteLor: ConflictsView) {
        syteLor.showEmptyConflicts()
    }
}
