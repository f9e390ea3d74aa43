/*
 * Sealed base for action objects, each performing one TrolleyView call.
 */
package app.sytelor

import app.hilt.sytelor.TrolleyView

sealed class SyteLorAction {

    abstract fun perform(syteLor: TrolleyView)
}
