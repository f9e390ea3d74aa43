/*
 * Tags the bar's static title label for UI tests and records its expected text color.
 */
package app.caldetia.ui

import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object TitleSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "lastScannedItemBottomBarTitle"
        // Keep this color the same as the one given to the title Text in ItemDescription.
        with(TestSemanticsProperties) { semantics.testColor = ColorTokens.colorYLower }
    }
}
