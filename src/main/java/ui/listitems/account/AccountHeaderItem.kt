/*
 * Renders an account section header whose title is uppercased and drawn bottom-left inside a
 * full-width box at least 56dp tall, so any extra height sits above the text; the selected flag
 * swaps the text color.
 */
package ui.listitems.account

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import app.typography.ThemeAccess
import java.util.Locale

@Composable
fun AccountHeaderItem(@StringRes titleRes: Int, modifier: Modifier = Modifier, selected: Boolean = false) {


    Box(modifier = modifier.fillMaxWidth().heightIn(min = 56.dp), contentAlignment = Alignment.TopStart) {
        // Uppercasing with Locale.ROOT keeps the result the same on every device language, so
        // letters such as "i" do not change under locale-specific rules.
        val accountHeaderItemTitle = stringResource(titleRes).uppercase(Locale.ROOT)
        // The Text's own align(BottomStart) overrides the box's TopStart default, and the test tag
        // lets UI tests find the title.
        Text(
            text = accountHeaderItemTitle,
            style = ThemeAccess.typography.heading,
            color = if (selected) ColorTokens.onPrimary else ColorTokens.primary,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart).padding(bottom = 12.dp)

                .testTag("accountHeaderItemText")
        )
    }
}
