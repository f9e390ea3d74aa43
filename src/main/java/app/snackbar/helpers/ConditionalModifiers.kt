package app.snackbar.helpers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The app's clickable: a plain clickable with the default ripple, taking an optional label that
 * accessibility services read for the click action.
 */
fun Modifier.appClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier = clickable(enabled = enabled, onClickLabel = onClickLabel, onClick = onClick)

/**
 * Adds the modifiers that [block] chains onto this one only when [condition] holds; otherwise this
 * modifier is returned unchanged.
 */
fun Modifier.applyIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this
