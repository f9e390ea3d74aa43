/*
 * Semantics callback for the resolved total amount: tags it "spgCheckoutBottomSheetTotalsValue"
 * and records ColorTokens.primaryText, matching the color the amount is drawn with.
 */
package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.testTag

object TotalsValueSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgCheckoutBottomSheetTotalsValue"

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.primaryText,
        )
    }
}
