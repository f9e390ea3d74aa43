package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2

private class NoOpSemanticsB : (x_2) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsB() }
    /**
     * Body is empty, so applying it changes nothing on the receiver.
     */
    override fun invoke(semantics: x_2) { }
}
