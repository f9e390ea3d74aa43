package app.progress

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens

/**
 * The app's indeterminate spinner, drawn at the given size in the accent colour.
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    androidx.compose.material3.CircularProgressIndicator(
        modifier = modifier.size(size),
        color = ColorTokens.accentColor,
    )
}
