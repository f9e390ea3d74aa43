package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * A clickable without indication that emits its press interactions into [interactionSource], so a
 * caller can react to presses by collecting that source.
 */
fun Modifier.interactionClickable(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
): Modifier = clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
