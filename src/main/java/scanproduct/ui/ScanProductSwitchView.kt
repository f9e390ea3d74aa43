/*
 * Draws a pill-shaped toggle with a text label followed by a switch. It holds no state of its own:
 * the caller owns the checked value and gets changes through onCheckedChange, so the caller must
 * pass the new value back for the toggle to move. Test tags on both the label and the switch let
 * UI tests find them.
 */
package scanproduct.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.resources.R
import theme.AppTheme
import app.typography.ColorTokens
import ui.switches.Switch
import ui.switches.SwitchColors

@Composable
internal fun ScanProductSwitchView(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    // A 50 percent corner radius on each corner fully rounds the ends, which gives the pill shape.
    Surface(
        modifier,
        shape = RoundedCornerShape(percent = 50),
        color = ColorTokens.switchContainer,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 8dp end padding keeps the label off the switch that follows it in the row.
            Text(
                stringResource(R.string.spg_scan_product_switch),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .semantics {
                        testTag = "spgScanProductSwitchViewText"
                        // The label's color is also exposed as a test semantics property. It
                        // repeats the color passed below, so the two must be changed together or
                        // color checks in tests will fail.
                        with(TestSemanticsProperties) {
                            testColor = ColorTokens.switchLabel
                        }
                    },
                color = ColorTokens.switchLabel,
                style = AppTheme.typography.bodyText,
            )
            // Both checked and the callback are passed straight through, so this view adds no
            // logic to the toggle.
            Switch(
                checked = checked,
                style = SwitchColors.DefaultSwitchColors(),
                modifier = Modifier.testTag("spgScanProductSwitchView"),
                onCheckedChange = onCheckedChange,
            )
        }
    }
}
