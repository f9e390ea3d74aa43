/*
 * Semantics lambda with an empty body. The single instance in INSTANCE sets no properties.
 */
package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class NoOpSemanticsE : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsE() }
    override fun invoke(semantics: SemanticsPropertyReceiver) { }
}
