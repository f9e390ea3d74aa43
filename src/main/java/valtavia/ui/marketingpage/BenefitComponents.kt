/*
 * Shows a fixed, four-item list of benefits for the marketing page, each an icon beside a text
 * label. Benefits stacks the rows in a Column and calls Benefit once per pair of drawable and
 * string resource ids. Test tags on the container, rows, icons and text let UI tests find each
 * part.
 */
package valtavia.ui.marketingpage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import app.bindingadapters.TestSemanticsProperties
import theme.AppTheme
import app.typography.ColorTokens

@Composable
private fun Benefit(@DrawableRes iconRes: Int, @StringRes textRes: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("benefitRow"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the icon takes up 32dp in total but draws at 16dp. A null
        // contentDescription leaves the icon silent for screen readers, which read only the text.
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier
                .padding(8.dp)
                .size(16.dp)
                .semantics {
                    testTag = "benefitIcon"
                    // Exposes the drawable id so UI tests can check which icon is shown
                    with(TestSemanticsProperties) { testDrawableResId = iconRes }
                },
            contentDescription = null,
            tint = ColorTokens.colorCLower
        )
        // weight(1f) gives the text all the width left after the icon and the 12dp gap. A long
        // label therefore wraps instead of pushing the icon aside.
        Text(
            text = stringResource(textRes),
            modifier = Modifier
                .weight(1f)
                .testTag("benefitText"),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.bodyText
        )
    }
}

@Composable
fun Benefits(modifier: Modifier = Modifier) {
    // The caller's modifier is kept and only gets the tag added.
    Column(
        modifier = modifier.testTag("benefitsContainer"),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // These calls set the top-to-bottom order, and every row has the same "benefitRow" tag, so
        // tests can only tell rows apart by their index.
        Benefit(R.drawable.ic_delivery_type_delivery_no_padding, R.string.book_any_available_slot)
        Benefit(R.drawable.ic_christmas_present, R.string.early_access_to_christmas_slots)
        Benefit(R.drawable.ic_calendar_action, R.string.one_slot_per_day_included)
        Benefit(R.drawable.ic_check_mark_rounded, R.string.activates_instantly_on_sign_up)
    }
}
