package modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable with [onClickLabel] as the label accessibility services read out for the click action.
 */
fun Modifier.labeledClickable(
    onClickLabel: String?,
    onClick: () -> Unit,
): Modifier = clickable(onClickLabel = onClickLabel, onClick = onClick)
