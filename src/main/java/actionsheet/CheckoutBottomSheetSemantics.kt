/*
 * Semantics callback for the sheet's outer column: tags it "spgCheckoutBottomSheet" and records
 * ColorTokens.sheetBackground as its test background color, matching the color used by its
 * background modifier.
 */
package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.testTag

object CheckoutBottomSheetSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgCheckoutBottomSheet"

        TestSemanticsProperties.setTestBackgroundColor(
            receiver = semantics,
            color = ColorTokens.sheetBackground,
        )
    }
}
