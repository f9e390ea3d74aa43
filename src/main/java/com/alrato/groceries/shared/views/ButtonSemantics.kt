/*
 * Sets the quantity label's semantics when its unit cannot be changed. It applies the given
 * description, marks the node focused and makes it an assertive live region.
 */
package com.alrato.groceries.shared.views

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.liveRegion

internal class ButtonSemantics(private val contentDescription: String): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = contentDescription
        semantics.focused = true
        // Assertive asks accessibility services to announce changes at once.
        semantics.liveRegion = LiveRegionMode.Assertive
    }
}
