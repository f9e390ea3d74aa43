/*
 * Its invoke does nothing, so it can be passed wherever a semantics block is required.
 */
package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class NoOpSemanticsD : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = NoOpSemanticsD() }
    override fun invoke(semantics: SemanticsPropertyReceiver) { }
}
