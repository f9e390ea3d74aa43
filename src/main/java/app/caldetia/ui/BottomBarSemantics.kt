/*
 * Tags the bottom bar's item row for UI tests and records its expected background color as a test
 * property.
 */
package app.caldetia.ui

import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object BottomBarSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "lastScannedItemBottomBar"
        // Keep this color the same as the row's background modifier in ContentItem.
        with(TestSemanticsProperties) { semantics.testBackgroundColor = ColorTokens.colorULower }
    }
}
