/*
 * Semantics block whose invoke ignores the receiver, so nothing is set or cleared.
 */
package app.recipes.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsClearer : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
