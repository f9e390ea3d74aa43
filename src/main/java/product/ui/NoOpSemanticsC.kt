package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2

private class NoOpSemanticsC : (x_2) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsC() }
    /**
     * Reused singleton whose invoke has no effect on the x_2 passed.
     */
    override fun invoke(semantics: x_2) { }
}
