/*
 * Tags the scrolling description text for UI tests and records its expected text color.
 */
package app.caldetia.ui

import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object DescriptionSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "lastScannedItemBottomBarDescription"
        // Keep this color the same as the one passed to the description Text in ItemDescription.
        with(TestSemanticsProperties) { semantics.testColor = ColorTokens.colorBLower }
    }
}
