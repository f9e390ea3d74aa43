package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2

/**
 * Shared stateless instance; invoking it leaves the x_2 receiver untouched.
 */
private class NoOpSemanticsA : (x_2) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsA() }
    override fun invoke(semantics: x_2) { }
}
