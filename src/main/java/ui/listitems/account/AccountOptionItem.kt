/*
 * Renders a clickable account option row: a one-line title, an optional warning icon and a
 * trailing icon. One remembered interaction source feeds both the click modifier and a
 * pressed-state reader, so a press recolors the row instead of drawing a ripple. Background, text
 * and icon colors all follow the enabled flag, with the background also following the pressed
 * state. Each icon publishes its drawable id through a test semantics property so tests can check
 * which image is shown.
 */
package ui.listitems.account

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.ColorTokens
import app.typography.ThemeAccess
import app.bindingadapters.TestSemanticsProperties
import app.resources7.DrawableIds

@Composable
fun AccountOptionItem(@StringRes titleRes: Int, @StringRes iconRes: Int, modifier: Modifier = Modifier, showWarning: Boolean = false, enabled: Boolean = false, onClick: () -> Unit) {

    // Remembering keeps one source across recompositions, so the pressed state read below stays
    // tied to the source the click modifier reports to.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The delegate recomposes the row whenever a press starts or ends.
    val pressed by interactionSource.collectIsPressedAsState()
    // Background depends on both the enabled and the pressed state
    val backgroundColor = if (pressed && enabled) {
        // Checking pressed-and-enabled first matters; for example, enabled and pressed gives
        // primaryPressed, while enabled and idle gives primary, and putting the enabled check
        // first would hide the pressed color.
        ColorTokens.primaryPressed
    } else if (enabled) {
        ColorTokens.primary
    } else if (pressed) {
        ColorTokens.onPrimaryPressed
    } else {
        ColorTokens.onPrimary
    }

    // Padding comes after background and clickable, so the padded area is both colored and
    // tappable.
    Row(
        modifier.fillMaxWidth().background(backgroundColor).clickableWithoutRipple(interactionSource = interactionSource, onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,

    ) {
        // Weight 1 lets the title take the width left over after the icons, and long titles are
        // cut to one line with an ellipsis.
        Text(
            text = stringResource(titleRes),
            style = ThemeAccess.typography.body,
            color = if (enabled) ColorTokens.onPrimary else ColorTokens.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f).padding(end = 12.dp)

                .testTag("accountOptionItemText")
        )
        // Without showWarning nothing is composed here, so the trailing icon moves up against the
        // title.
        if (showWarning) {
            Icon(tint = ColorTokens.warning, painter = painterResource(DrawableIds.ic_error_info), contentDescription = null, modifier = Modifier.sizeIn(minWidth = 16.dp).padding(end = 12.dp)

                .semantics {
                    testTag = "accountOptionItemWarningIcon"
                    // TestSemanticsProperties brings testDrawableResId into scope; the icon has no
                    // content description, so it is treated as decorative.
                    with(TestSemanticsProperties) {
                        testDrawableResId = DrawableIds.ic_error_info
                    }
                },
            )
        }
        // The trailing icon is fixed at 16dp, and its tint switches between onPrimary and
        // secondary with the enabled flag, like the title color.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
                .semantics {
                    testTag = "accountOptionItemIcon"
                    with(TestSemanticsProperties) {
                        testDrawableResId = iconRes
                    }
                },
            tint = if (enabled) ColorTokens.onPrimary else ColorTokens.secondary,
        )
    }
}
