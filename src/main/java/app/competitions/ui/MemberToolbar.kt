/*
 * Builds a collapsing top app bar whose tall header (logo, greeting, tappable membership number)
 * shrinks to a 56dp title bar as content scrolls. The header reports its measured height upward.
 * The bar combines that height with the scroll behavior's offset to pick a target height and
 * color, and animates both. The header and the collapsed title are stacked in one Box, and each
 * receives that target height as an integer "scroll mode" to decide its own translation and, for
 * the title, its alpha. Header height starts at 0dp until the first size report arrives.
 */
package app.competitions.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources3.R
import app.resources3.DrawableResources
import app.resources3.StringIds
import androidx.compose.foundation.clickable
import theme.AppTheme
import theme.ToolbarCollapsedColor
import theme.ToolbarContentColor
import theme.ToolbarExpandedColor
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CollapsingToolbarTopAppBar(
    memberName: String,
    membershipNumber: String,
    onMembershipNumberClick: () -> Unit,
    scrollState: ScrollState,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // Measured height of the expanded header
    var heightDp by remember { mutableStateOf(0.dp) }
    // The target height also drives the children: passed as an Int, it lets them compare it with
    // 56 or with the measured header height.
    val (height, color) = calculateToolbarState(scrollBehavior, scrollState, heightDp)
    // tween() with its default duration smooths jumps between the three height cases, such as the
    // snap to 56dp once the offset passes -56.
    val animatedHeight by animateDpAsState(height, tween())
    val animatedColor by animateColorAsState(color, tween())

    TopAppBar(
        title = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Drawn first, so the collapsed bar in the same Box paints over it.
                ExpandedToolbarContent(
                    modifier = Modifier.background(animatedColor),
                    scrollMode = height.value.toInt(),
                    graphicsHeightDp = heightDp.value.toInt(),
                    memberName = memberName,
                    membershipNumber = membershipNumber,
                    heightFraction = scrollBehavior.state.heightOffset,
                    scrollState = scrollState,
                    onMembershipNumberClick = onMembershipNumberClick,
                    onHeightChanged = { newHeight -> heightDp = newHeight }
                )
                CollapsedToolbarContent(
                    modifier = Modifier.background(animatedColor),
                    scrollMode = height.value.toInt(),
                    graphicsHeightDp = heightDp.value.toInt(),
                    scrollFraction = scrollBehavior.state.collapsedFraction,
                    scrollState = scrollState
                )
            }
        },
        expandedHeight = animatedHeight,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = animatedColor,
            scrolledContainerColor = animatedColor
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * Picks the bar's target height and color from the scroll behavior's offset. Zero means fully
 * expanded, below -56 means collapsed, and anything between follows the offset only while a scroll
 * is in progress. Example: a measured height of 180dp and an offset of -30 during a scroll give
 * 150dp with the expanded color; once the scroll stops it returns to 180dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun calculateToolbarState(
    scrollBehavior: TopAppBarScrollBehavior,
    scrollState: ScrollState,
    heightDp: Dp
): Pair<Dp, Color> {
    return when {
        scrollBehavior.state.heightOffset == 0f -> Pair(heightDp, ToolbarExpandedColor)
        // Scrolled past the collapsed bar height: pin to 56dp
        scrollBehavior.state.heightOffset < -56f -> Pair(56.dp, ToolbarCollapsedColor)
        else -> Pair(
            if (!scrollState.isScrollInProgress) heightDp
            else Dp(heightDp.value + scrollBehavior.state.heightOffset),
            ToolbarExpandedColor
        )
    }
}

@Composable
private fun ExpandedToolbarContent(
    modifier: Modifier = Modifier,
    scrollMode: Int,
    graphicsHeightDp: Int,
    memberName: String,
    membershipNumber: String,
    heightFraction: Float,
    scrollState: ScrollState,
    onMembershipNumberClick: () -> Unit,
    onHeightChanged: (Dp) -> Unit
) {
    // The translation is applied in the graphics layer, so the header can move up without changing
    // its measured size.
    val translationY = calculateExpandedToolbarTranslation(scrollMode, graphicsHeightDp, heightFraction, scrollState)
    val density = LocalDensity.current

    // onSizeChanged sits before graphicsLayer, and graphics-layer translation does not affect
    // layout, so the reported height is the header's natural height. wrapContentHeight(unbounded =
    // true) lets the header measure taller than the shrinking bar allows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .testTag("collapsibleHeader")
            .onSizeChanged { size ->
                onHeightChanged(with(density) { size.height.toDp() })
            }
            .graphicsLayer { this.translationY = translationY }
    ) {
        Image(
            painter = painterResource(DrawableResources.raltezo_logo),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 16.dp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(StringIds.hub_salutation, memberName),
            modifier = Modifier.testTag("greetingText"),
            color = ToolbarContentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1,
            style = AppTheme.typography.bodyLarge
        )

        // The whole row, not only the number text, is the click target, and the label describes
        // the click for accessibility services.
        Row(
            modifier = Modifier
                .clickable(
                    onClickLabel = stringResource(StringIds.acc_membership_number_copy_click_label),
                    onClick = onMembershipNumberClick
                )
                .testTag("membershipNumberContainer"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_my_alrato_card),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = membershipNumber,
                modifier = Modifier.testTag("membershipNumberText"),
                color = ToolbarContentColor,
                style = AppTheme.typography.titleSmall
            )

            Spacer(modifier = Modifier.width(6.dp))

            Image(
                painter = painterResource(DrawableResources.ic_copy),
                contentDescription = null
            )
        }
    }
}

/**
 * Shows the single-line uppercase title in a fixed 56dp row, sliding it in from above as the bar
 * collapses.
 */
@Composable
private fun CollapsedToolbarContent(
    modifier: Modifier = Modifier,
    scrollMode: Int,
    graphicsHeightDp: Int,
    scrollFraction: Float,
    scrollState: ScrollState
) {
    val (textAlpha, translationY) = calculateCollapsedToolbarState(
        scrollMode,
        graphicsHeightDp,
        scrollFraction,
        scrollState
    )

    // The translation goes on the Surface while the background modifier goes on the inner Row, so
    // the color and the row move together.
    Surface(modifier = Modifier.graphicsLayer { this.translationY = translationY }) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT keeps the uppercasing independent of the device locale.
            Text(
                text = stringResource(StringIds.hub_title).uppercase(Locale.ROOT),
                modifier = Modifier.alpha(textAlpha),
                color = ToolbarContentColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.toolbarTitle
            )
        }
    }
}

// Returns the title alpha and the vertical translation of the collapsed bar
@Composable
private fun calculateCollapsedToolbarState(
    scrollMode: Int,
    graphicsHeightDp: Int,
    scrollFraction: Float,
    scrollState: ScrollState
): Pair<Float, Float> {
    // Saved across recreation, so once the title has been shown while collapsed it stays fully
    // visible for the rest of that collapsed phase.
    var hasAnimatedAlpha by rememberSaveable { mutableStateOf(false) }
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value
    // Doubling makes the title's fade and slide finish at half collapse: a collapsedFraction of
    // 0.5 gives a fraction of 1.
    val fraction = scrollFraction * 2
    var translationY = 0f
    // Fractions up to 0.2 hide the title; for example, a collapsedFraction of 0.3 gives an alpha
    // of 0.6.
    var alpha = if (fraction <= 0.2f) 0f else fraction
    val totalHeight = graphicsHeightDp + statusBarHeight
    // Example: a 180dp header plus a 24dp status bar give 204. A collapsedFraction of 0.25 gives a
    // fraction of 0.5 and an offset of -102, so the bar sits halfway above its rest position. At a
    // fraction of 1 the offset reaches 0.
    val offset = -(1 - fraction) * totalHeight

    // 56 is the collapsed toolbar height
    if (scrollMode == 56) {
        // When collapsed and at rest, or after the title was already shown, the bar stays
        // untranslated and fully opaque.
        if (!scrollState.isScrollInProgress || hasAnimatedAlpha) {
            hasAnimatedAlpha = true
            alpha = 1f
        } else if (offset <= 0f) {
            hasAnimatedAlpha = true
            alpha = 1f
        } else {
            // Reached only with a positive offset, that is, a fraction above 1.
            translationY = offset
        }
    } else {
        // Leaving the collapsed height clears the flag, so the next collapse fades the title in
        // again.
        hasAnimatedAlpha = false
        if (!scrollState.isScrollInProgress) {
            // At rest while not collapsed, the bar is parked fully above the header and status
            // bar, out of view.
            translationY = -totalHeight
        } else if (!(offset <= 0f)) {
            // A positive offset would push the bar downward, so it is held at 0 and shown fully
            // instead.
            hasAnimatedAlpha = true
            alpha = 1f
        } else {
            translationY = offset
        }
    }

    return Pair(alpha, translationY)
}

/**
 * Keeps the header in place when the target height equals the measured height; otherwise it shifts
 * the header up by the scroll behavior's offset, which is zero or negative.
 */
@Composable
private fun calculateExpandedToolbarTranslation(
    scrollMode: Int,
    graphicsHeightDp: Int,
    heightFraction: Float,
    scrollState: ScrollState
): Float {
    return if (scrollMode == graphicsHeightDp) {
        // Keyed on Unit, so the scroll to the top runs when this branch enters composition and
        // again each time it re-enters after the else branch. On first composition both heights
        // are 0, so it runs then too.
        LaunchedEffect(Unit) {
            scrollState.scrollTo(0)
        }
        0f
    } else {
        heightFraction
    }
}
