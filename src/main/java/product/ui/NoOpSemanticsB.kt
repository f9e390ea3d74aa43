/*
 * Semantics lambda with an empty body, so applying it adds no properties to the node.
 */
package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class NoOpSemanticsB : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsB() }
    override fun invoke(semantics: SemanticsPropertyReceiver) { }
}
