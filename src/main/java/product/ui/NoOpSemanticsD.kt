package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2

private class NoOpSemanticsD : (x_2) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsD() }
    /**
     * Does nothing; the single INSTANCE can be shared across all callers.
     */
    override fun invoke(semantics: x_2) { }
}
