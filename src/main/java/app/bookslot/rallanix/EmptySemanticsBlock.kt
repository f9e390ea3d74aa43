/*
 * A stateless singleton semantics lambda whose empty body leaves the receiver unchanged; one
 * shared instance serves every use.
 */
package app.bookslot.rallanix

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
