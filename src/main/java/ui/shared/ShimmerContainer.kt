/*
 * Draws the caller's content in a full-width box filled with a background color. It then lays a
 * diagonal band of that color at 40% alpha over the content and sweeps it across again and again
 * as a loading shimmer. The band's size and travel both come from the box's measured width.
 */
package ui.shared

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import app.typography.ThemeAccess

@Composable
fun ShimmerContainer(
    modifier: Modifier = Modifier,
    color: Color = ThemeAccess.colors.background,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    BoxWithConstraints(modifier.fillMaxWidth().background(color)) {
        val colors = listOf(
            Color.Transparent,
            color.copy(alpha = 0.4f),
            Color.Transparent,
        )
        // Gradient offsets are in pixels, so the width is converted first. shimmerWidth is 40% of
        // it, so 1000px gives a 400px band and a target of 1400.
        val maxWidth = with(LocalDensity.current) { maxWidth.toPx() }
        val shimmerWidth = maxWidth * 0.4

        val transition = rememberInfiniteTransition(label = "translateAnimationX")
        // The value climbs from 0 to width plus band over 1500ms after a 200ms delay, then
        // restarts. Ending past the width lets the band's trailing edge leave the box.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = (maxWidth + shimmerWidth).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    delayMillis = 200
                ),
            ),
            label = "translateFloatAnimationX"
        )

        // Start trails end by the band width along the diagonal. At value 0 the band spans -400 to
        // 0 and is off-screen.
        val shimmer = Brush.linearGradient(
            colors = colors,
            start = Offset((translateAnimation.value - shimmerWidth).toFloat(), (translateAnimation.value - shimmerWidth).toFloat()),
            end = Offset(translateAnimation.value, translateAnimation.value)
        )

        this.content()
        // The overlay is composed after the content so it draws on top. matchParentSize makes it
        // cover the box without changing the box's size.
        Spacer(Modifier.background(shimmer).matchParentSize())
    }
}
