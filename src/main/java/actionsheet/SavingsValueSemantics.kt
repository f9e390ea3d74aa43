package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import j1.v_2

/**
 * The test colour must match the savings value Text's ColorTokens.savingsText, or colour
 * assertions mislead.
 */
object SavingsValueSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        v_2.r0(semantics, "spgCheckoutBottomSheetSavingsValue")

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.savingsText,
        )
    }
}
