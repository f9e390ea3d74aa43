/*
 * Draws a full-width horizontal bar that shows a total label on one side and a checkout button on
 * the other. The caller owns all the state: the label text, the button's AlratoButtonState and the
 * click handler are passed in, and the bar only renders them and forwards clicks. Test tags and
 * test semantics are attached to the bar, the label and the button so UI tests can find them and
 * check their colors.
 */
package app.caldetia.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.FinalisingButton
import com.alrato.ui.utils.StringContent
import app.resources6.StringResources
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize

@Composable
fun CheckoutSummaryBar(
    totalLabel: StringContent,
    buttonState: AlratoButtonState,
    onButtonClick: () -> Unit
) {
    // Modifier order matters here: background is applied before padding, so the bar color also
    // fills the padded area. zIndex(1f) draws the bar above any sibling in the same parent that
    // has a lower z-index.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.barBackground)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .zIndex(1f)
            .semantics(mergeDescendants = false) {
                testTag = "spgCheckoutSummaryBar"

                // Passes the same token that background() uses, so the color exposed to tests
                // matches the drawn color.
                TestSemanticsProperties.setTestBackgroundColor(this, ColorTokens.barBackground)
            },
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // totalLabel is a StringContent resolved against the Resources of the current
        // composition's Context, so the context is read here inside the composable.
        val context = LocalContext.current

        Text(
            text = totalLabel.resolve(context.resources),
            color = ColorTokens.primaryText,
            style = AlratoThemeAccess.alratoTypography.bodyBold,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    testTag = "spgCheckoutSummaryBarPrice"

                    TestSemanticsProperties.setTestColor(this, ColorTokens.primaryText)
                }
        )

        FinalisingButton(
            text = StringResources.spg_checkout,
            heightConstraint = IconSize.Medium(),
            modifier = Modifier.testTag("spgCheckoutSummaryBarCheckoutButton"),
            buttonState = buttonState,
            onClick = onButtonClick
        )
    }
}
