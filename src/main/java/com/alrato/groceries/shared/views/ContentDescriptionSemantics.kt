/*
 * Gives the quantity label, when its unit can be changed, its description and an assertive live
 * region. Unlike ButtonSemantics, it does not mark the node focused, and the click action comes
 * from clickable.
 */
package com.alrato.groceries.shared.views

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion

internal class ContentDescriptionSemantics(private val contentDescription: String): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = contentDescription
        semantics.liveRegion = LiveRegionMode.Assertive
    }
}
