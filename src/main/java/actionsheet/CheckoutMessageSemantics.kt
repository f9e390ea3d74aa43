package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import j1.v_2

/**
 * The test colour must stay ColorTokens.primaryText, matching the Text in Description, or colour
 * checks drift.
 */
object CheckoutMessageSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        v_2.r0(semantics, "spgCheckoutBottomSheetMessage")

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.primaryText,
        )
    }
}
