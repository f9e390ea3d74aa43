/*
 * Composables for an icon that carries a badge. IconWithBadge wraps the icon and the badge in
 * boxes tagged with the layout ids that BadgeMeasurePolicy looks up, so the icon sets the size and
 * the badge is offset from its right and top edges. Badge draws a scaled circle, and its content
 * is shown in a contrasting content color.
 */
package bottomnavigationbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp

/**
 * The icon is centred in its box, and the badge is bottom-centred in its own box.
 */
@Composable
fun IconWithBadge(
    badge: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable BoxScope.() -> Unit
) {
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("anchorIcon"),
                contentAlignment = Alignment.Center
            ) {
                icon()
            }
            Box(
                modifier = Modifier.layoutId("badge"),
                contentAlignment = Alignment.BottomCenter
            ) {
                badge()
            }
        },
        modifier = modifier,
        measurePolicy = BadgeMeasurePolicy
    )
}

/**
 * The caller owns scale and drives it, for example animating it from 0f to 1f to pop the badge in;
 * reading its value here makes the badge recompose as it changes.
 */
@Composable
fun Badge(
    containerColor: Color = MaterialTheme.colorScheme.error,
    contentColor: Color = contentColorFor(containerColor),
    scale: Animatable<Float, AnimationVector1D>,
    badgeContent: @Composable RowScope.(badgeSize: Dp) -> Unit
) {
    // Scale is applied first, so the whole circle, background included, grows and shrinks. The
    // circle is 14dp across (7dp doubled), and 4dp of padding on each side leaves 6dp of width for
    // content.
    Row(
        modifier = Modifier
            .scale(scale.value)
            .size(BadgeDimens.badgeSize * 2, BadgeDimens.badgeSize * 2)
            .background(containerColor, CircleShape)
            .padding(horizontal = BadgeDimens.iconPadding)
            .clip(CircleShape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // The content gets the 7dp base size, so it can size itself, such as an icon, to fit
            // the badge.
            badgeContent(BadgeDimens.badgeSize)
        }
    }
}
