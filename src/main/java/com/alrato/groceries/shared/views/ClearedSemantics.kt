/*
 * An empty semantics block for clearAndSetSemantics, which leaves the cleared node with no
 * properties.
 */
package com.alrato.groceries.shared.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearedSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}
