/*
 * Action object whose perform clears the error on the trolley view.
 */
package app.sytelor

import app.hilt.sytelor.TrolleyView

object DismissConflictsAction : SyteLorAction() {
    override fun perform(syteLor: TrolleyView) {
        syteLor.clearError()
    }
}
