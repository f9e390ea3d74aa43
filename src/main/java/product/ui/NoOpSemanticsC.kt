package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class NoOpSemanticsC : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsC() }
    /**
     * Reused singleton whose invoke has no effect on the SemanticsPropertyReceiver passed.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) { }
}
