/*
 * Draws a bottom navigation bar as a Surface around an evenly spaced, bottom-aligned Row whose
 * items each take an equal weighted share of the width. Each item is a selectable tab with an
 * unbounded ripple, and its icon and optional label sit in a column inside a transition. The
 * transition animates a progress from 0 to 1 over 300 ms when the item becomes selected, and back
 * to 0 when it is deselected. That progress blends the unselected color into the selected one, is
 * passed to descendants as LocalContentColor and LocalContentAlpha, and also fades the label.
 * Items must be placed in the bar's RowScope content, because they call weight.
 */
package bottomnavigationbar

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * All item transitions share this single 300 ms FastOutSlowIn tween.
 */
private val transitionSpec = TweenSpec<Float>(durationMillis = 300, easing = FastOutSlowInEasing)

/**
 * Elevation defaults to the 8.dp spacing value and height to 59.dp. selectableGroup on the row
 * lets accessibility services treat the items as one group of tabs.
 */
@Composable
public fun BottomNavigation(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = BottomNavigationBarDimens.spacing,
    height: Dp = BottomNavigationBarDimens.height,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Items fill the full height, so Alignment.Bottom only matters for children that are
        // shorter than the bar.
        Row(
            modifier = Modifier.fillMaxWidth().height(height).selectableGroup(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom,
            content = content
        )
    }
}

/**
 * The unselected color defaults to the selected color at ContentAlpha.medium, so by default only
 * the alpha changes between the two states.
 */
@Composable
public fun RowScope.BottomNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium)
) {
    // The ripple is unbounded, so it can spread beyond the item's box, and it is always tinted
    // with the selected color, even when the item is unselected.
    val unboundedRipple = ripple(bounded = false, color = selectedContentColor)
    // weight(1f) on every item splits the row equally: for example, four items in a 400.dp row get
    // 100.dp each.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = unboundedRipple,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
            .weight(1f),
        contentAlignment = Alignment.BottomCenter
    ) {
        BottomNavigationTransition(
            activeColor = selectedContentColor,
            inactiveColor = unselectedContentColor,
            active = selected
        ) { progress ->
            // The label stays fully visible when it should always be shown
            val labelProgress = if (alwaysShowLabel) 1f else progress
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    icon()
                }
                if (label != null) {
                    Spacer(modifier = Modifier.height(2.dp))
                    // The label row has a fixed 16.dp height. alpha only fades it, so a hidden
                    // label keeps its space and the icon does not move when the label fades in.
                    Row(
                        modifier = Modifier
                            .height(BottomNavigationBarDimens.horizontalPadding)
                            .align(Alignment.CenterHorizontally)
                            .alpha(labelProgress),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        label()
                    }
                }
                // This 4.dp gap sits below the label, or below the icon when there is no label.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

/**
 * Runs the selection animation and hands its current progress to the content, so the color and the
 * label fade stay in step.
 */
@Composable
private fun BottomNavigationTransition(
    activeColor: Color,
    inactiveColor: Color,
    active: Boolean,
    content: @Composable (Float) -> Unit
) {
    val targetValue = if (active) 1f else 0f
    // If selection flips partway through, the animation heads for the new target from its current
    // value rather than jumping.
    val animatedState: State<Float> = animateFloatAsState(
        targetValue = targetValue,
        animationSpec = transitionSpec
    )
    // At a progress of 0.5 the result is halfway between the two colors. With the default colors
    // this means an alpha halfway between medium and the selected alpha.
    val color = lerp(
        inactiveColor,
        activeColor,
        getAnimatedValue(animatedState)
    )
    // The color is split into an opaque LocalContentColor and a separate LocalContentAlpha.
    // Components that read both, as Material Text and Icon do, combine them again.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha
    ) {
        content(getAnimatedValue(animatedState))
    }
}

/**
 * Reading value during composition subscribes the caller to the animated state, so the item
 * recomposes on each animation frame.
 */
private fun getAnimatedValue(state: State<Float>): Float = state.value
