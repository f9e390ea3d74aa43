/*
 * Draws a circular badge: a box sized to boxSize, clipped to a circle and filled with the theme
 * surface colour, with a trolley icon of iconSize centred and tinted. Defaults give a 35dp circle
 * around a 16dp icon in the theme iconTint.
 */
package dratevel.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResources
import app.typography.ThemeAccess
import androidx.compose.material3.Icon

@Composable
fun DrateVelStartingPoint(
    modifier: Modifier = Modifier,
    boxSize: Dp = 35.dp,
    iconSize: Dp = 16.dp,
    tint: Color = ThemeAccess.colors.iconTint
) {
    // Size comes before clip and clip before background, so the fill is painted inside the
    // circular shape; the caller's modifier is applied first.
    Box(
        modifier = modifier
            .size(boxSize)
            .clip(CircleShape)
            .background(ThemeAccess.colors.surface)
    ) {
        // A null contentDescription leaves the icon unlabelled for accessibility services.
        Icon(
            painter = painterResource(DrawableResources.threshold_rewards_trolley),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Center),
            tint = tint
        )
    }
}
