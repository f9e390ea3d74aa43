/*
 * Draws a circular badge with a formatted amount, plus a trolley icon when not compact. It briefly
 * enlarges the badge when progress changes between two non-zero values. A remembered Animatable
 * holds the scale factor, which multiplies the badge size, text and icon scale, and the
 * non-compact text padding.
 */
package ui.shared

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.resources7.DrawableIds
import app.typography.ColorTokens
import app.typography.FontStyleProvider

@Composable
fun TrolleyBadge(
    alpha: Float,
    progress: Float,
    compact: Boolean,
    formattedAmount: String,
    modifier: Modifier = Modifier,
    size: Dp = 50.dp
) {
    // Holds the progress seen by the last completed effect run, so the next run can compare old
    // and new values.
    val previousProgress = remember { mutableStateOf(progress) }
    // Scale factor starting at 1; reading its value during composition makes the badge recompose
    // on each animation frame.
    val animation = remember { Animatable(1f) }

    // Pulse the badge when the progress moves from one non-zero value to another
    LaunchedEffect(progress) {
        val current = previousProgress.value
        // Example: going from 0 to 0.4, or from 0.4 to 0, only records the new value and resets
        // the scale to 1, with no pulse.
        if (current == 0f || progress == 0f || current == progress) {
            previousProgress.value = progress
            animation.snapTo(1f)
            return@LaunchedEffect
        }
        // Grows to 1.2 over 300 ms, then returns to 1 over 300 ms. If progress changes mid-pulse,
        // the effect is cancelled before previousProgress is updated.
        animation.animateTo(targetValue = 1.2f, animationSpec = tween(300))
        animation.animateTo(targetValue = 1f, animationSpec = tween(300))
        previousProgress.value = progress
    }

    val (textAlignment, textPadding) = if (compact) {
        Pair(Alignment.Center, 0.dp)
    } else {
        // Non-compact text sits at the top, pushed down 10 dp times the scale, for example 12 dp
        // at the pulse peak.
        Pair(Alignment.TopCenter, 10.dp * animation.value)
    }

    Box(
        modifier = modifier
            .size(size * animation.value)
            .alpha(alpha)
            .clip(CircleShape)
            .background(ColorTokens.badgeBackground)
            .zIndex(1f)
    ) {
        Text(
            text = formattedAmount,
            modifier = Modifier
                .align(textAlignment)
                .padding(top = textPadding)
                .scale(animation.value),
            color = ColorTokens.badgeContent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontStyleProvider.fontFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 9.sp
        )
        // Drawn after the text, so the icon appears on top of it where they overlap.
        if (!compact) {
            Icon(
                painter = painterResource(DrawableIds.ic_trolley),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .scale(animation.value),
                tint = ColorTokens.badgeIcon
            )
        }
    }
}
