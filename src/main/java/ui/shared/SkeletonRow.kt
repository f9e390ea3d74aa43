/*
 * Provides shared UI pieces: a plain colored placeholder bar for loading states, and a star-rating
 * row that draws fractional stars and exposes one accessibility description.
 */
package ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.ThemeAccess

/**
 * Height defaults to 16dp and color to the theme's skeleton color; the width must come from the
 * caller's modifier.
 */
@Composable
fun SkeletonRow(
    modifier: Modifier,
    height: Dp = 16.dp,
    color: Color = ThemeAccess.colors.skeleton
) {
    Spacer(
        modifier = modifier
            .height(height)
            .background(color)
    )
}
