package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import j1.v_2

/**
 * The test colour must match the totals title Text's ColorTokens.primaryText, or colour assertions
 * mislead.
 */
object TotalsTitleSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        v_2.r0(semantics, "spgCheckoutBottomSheetTotalsTitle")

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.primaryText,
        )
    }
}
