package app.snackbar.helpers

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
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

/**
 * A clickable area with the theme's indication. A caller that passes [interactionSource] can read
 * its press state (e.g. to draw its own pressed overlay).
 */
fun Modifier.clickableArea(
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        indication = LocalIndication.current,
        onClick = onClick,
    )
}
