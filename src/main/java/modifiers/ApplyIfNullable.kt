package modifiers

import androidx.compose.ui.Modifier

/**
 * Chains the modifiers that [block] adds for [value] when there is one; otherwise this modifier is
 * returned unchanged.
 */
fun <T> Modifier.applyIfNullable(value: T?, block: Modifier.(T) -> Modifier): Modifier =
    if (value != null) block(value) else this
