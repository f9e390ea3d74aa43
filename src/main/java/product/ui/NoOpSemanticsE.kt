package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2

private class NoOpSemanticsE : (x_2) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsE() }
    /**
     * Empty invoke; one shared INSTANCE suffices since it holds no state.
     */
    override fun invoke(semantics: x_2) { }
}
