/*
 * Action object whose perform makes the trolley view navigate back.
 */
package app.sytelor

import app.hilt.sytelor.TrolleyView

object ShowConflictsAction : SyteLorAction() {
    override fun perform(syteLor: TrolleyView) {
        syteLor.navigateBack()
    }
}
