/*
 * Action object whose perform makes the trolley view show its error.
 */
package app.sytelor

import app.hilt.sytelor.TrolleyView

object AddAllConflictsAction : SyteLorAction() {
    override fun perform(syteLor: TrolleyView) {
        syteLor.showError()
    }
}
