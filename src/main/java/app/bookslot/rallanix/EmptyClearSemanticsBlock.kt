package app.bookslot.rallanix

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless object shared by all callers that adds nothing to the cleared semantics.
 */
private object EmptyClearSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no properties after the semantics are cleared.
    }
}
