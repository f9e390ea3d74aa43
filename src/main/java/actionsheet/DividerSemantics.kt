/*
 * Semantics callback for the divider under the totals row: tags it "spgCheckoutBottomSheetDivider"
 * and records ColorTokens.divider, the same color the Divider is given.
 */
package actionsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import androidx.compose.ui.semantics.testTag

object DividerSemantics {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "spgCheckoutBottomSheetDivider"

        TestSemanticsProperties.setTestColor(
            receiver = semantics,
            color = ColorTokens.divider,
        )
    }
}
