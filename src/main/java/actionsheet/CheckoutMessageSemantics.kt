/*
 * Semantics callback for the description text: tags it "spgCheckoutBottomSheetMessage" and records
 * ColorTokens.primaryText, the color the Description helper draws it with.
 */
package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.testTag

object CheckoutMessageSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgCheckoutBottomSheetMessage"

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.primaryText,
        )
    }
}
