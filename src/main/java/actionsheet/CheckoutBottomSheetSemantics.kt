package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import j1.v_2

/**
 * The test background must match the Column's ColorTokens.sheetBackground, or background checks
 * stop reflecting what is drawn.
 */
object CheckoutBottomSheetSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        v_2.r0(semantics, "spgCheckoutBottomSheet")

        TestSemanticsProperties.setTestBackgroundColor(
            receiver = semantics,
            color = ColorTokens.sheetBackground,
        )
    }
}
