/*
 * Semantics callback for the savings title text: tags it "spgCheckoutBottomSheetSavingsTitle" and
 * records ColorTokens.savingsText. It only applies when a savings amount is shown.
 */
package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.testTag

object SavingsTitleSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgCheckoutBottomSheetSavingsTitle"

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.savingsText,
        )
    }
}
