/*
 * Shows a fixed-size circle filled with a flat color as a skeleton placeholder.
 */
package ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens

@Composable
fun SkeletonCircle(
    modifier: Modifier,
    size: Dp = 32.dp,
    color: Color = ColorTokens.colorZLower,
) {
        // Clipping comes before background, so the fill stays inside the circle. The caller's
        // modifier is applied before the size.
        Spacer(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .background(color)
        )
}
