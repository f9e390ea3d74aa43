package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Shared stateless instance; invoking it leaves the SemanticsPropertyReceiver receiver untouched.
 */
private class NoOpSemanticsA : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsA() }
    override fun invoke(semantics: SemanticsPropertyReceiver) { }
}
