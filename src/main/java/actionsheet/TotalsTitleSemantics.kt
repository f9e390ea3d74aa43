/*
 * Semantics callback for the totals title text: tags it "spgCheckoutBottomSheetTotalsTitle" and
 * records ColorTokens.primaryText, matching the color the title is drawn with.
 */
package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.testTag

object TotalsTitleSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgCheckoutBottomSheetTotalsTitle"

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.primaryText,
        )
    }
}
