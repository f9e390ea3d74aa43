/*
 * Wraps the Material 3 Switch so callers pass one SwitchColors set instead of building Material
 * colors themselves.
 */
package ui.switches

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun Switch(
    checked: Boolean,
    style: SwitchColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Maps all ten SwitchColors values one-to-one. Any Material color not listed here, such as the
    // icon colors, keeps its SwitchDefaults default.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = style.checkedThumbColor,
        checkedTrackColor = style.checkedTrackColor,
        uncheckedThumbColor = style.uncheckedThumbColor,
        uncheckedTrackColor = style.uncheckedTrackColor,
        uncheckedBorderColor = style.uncheckedBorderColor,
        disabledCheckedThumbColor = style.disabledCheckedThumbColor,
        disabledCheckedTrackColor = style.disabledCheckedTrackColor,
        disabledUncheckedThumbColor = style.disabledUncheckedThumbColor,
        disabledUncheckedTrackColor = style.disabledUncheckedTrackColor,
        disabledUncheckedBorderColor = style.disabledUncheckedBorderColor,
    )

    // Resolves to the Material 3 Switch because it passes colors and no style. This wrapper's own
    // overload cannot take that call.
    Switch(
        modifier = modifier,
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = switchColors,
        enabled = enabled,
    )
}
