/*
 * Shows a horizontally scrolling row of launchpad entries, each a tappable circular icon with a
 * one-line label, and reports views and clicks through callbacks. LaunchpadView first composes
 * every item off-screen to find the largest width and height, then builds a LazyRow whose items
 * use that size as their minimum. The row and the visibility check share one LazyListState, read
 * through LazyListIndices. LaunchpadItemView gives press feedback by shrinking its circle and icon
 * while held.
 */
package app.navigation8

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.shape.CircleShape
import app.launchpad2.LaunchpadItem
import app.snackbar.helpers.LazyListIndices
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.persistent.PersistentList
import com.alrato.groceries.R
import kotlin.math.max

@Composable
fun LaunchpadView(
    items: PersistentList<LaunchpadItem>,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 28.dp),
    onClickListener: (Int, LaunchpadItem) -> Unit,
    onLaunchpadViewed: () -> Unit,
    onLaunchpadItemViewed: (Int, LaunchpadItem) -> Unit
) {
    // rememberSaveable keeps the flag across activity recreation, so onLaunchpadViewed fires once
    // per saved state, not every time this composable re-enters composition.
    var isFirstEntry by rememberSaveable { mutableStateOf(true) }

    val listState = rememberLazyListState()
    // Converting here ties the 20dp handed to LazyListIndices to the current screen density.
    val paddingPx = LocalDensity.current.run { 20.dp.roundToPx() }
    // remember has no keys, so the derived state keeps the listState and paddingPx from the first
    // composition. derivedStateOf recomputes only when the list state it reads changes, and
    // readers of value recompose only when the resulting indices differ.
    val visibleItemIndices = remember {
        derivedStateOf { LazyListIndices.getVisibleItemIndices(listState, paddingPx) }
    }

    // Keyed on the flag: setting it to false restarts the effect, and the restarted run leaves at
    // the early return, so the callback runs a single time.
    LaunchedEffect(isFirstEntry) {
        if (!isFirstEntry) {
            return@LaunchedEffect
        }

        isFirstEntry = false

        onLaunchpadViewed()
    }

    // Measures every item up front so that each item of the row gets at least the size of the largest one.
    SubcomposeLayout(
        modifier = Modifier.background(AlratoThemeAccess.alratoColors.background)
    ) { constraints ->
        val itemPlaceables = subcompose(LaunchpadSlot.Items) {
            // These copies are only measured and never placed, so they do not appear on screen.
            // Constraints() is unbounded, so each reports its natural size.
            items.forEachIndexed { index, item ->
                LaunchpadItemView(
                    index, item = item, testTag = "",
                    onClick = onClickListener
                )
            }
        }.map { it.measure(Constraints()) }

        // Width and height are maximised separately: items of 80x100 and 96x90 pixels give 96x100,
        // which may match no single item.
        val maxItemSize = itemPlaceables.fold(IntSize.Zero) { size, placeable ->
            IntSize(max(size.width, placeable.width), max(size.height, placeable.height))
        }

        val mainPlaceables = subcompose(LaunchpadSlot.Main) {
            // Converted back to Dp because defaultMinSize takes Dp, not pixels.
            val itemWidth = LocalDensity.current.run { maxItemSize.width.toDp() }
            val itemHeight = LocalDensity.current.run { maxItemSize.height.toDp() }

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = contentPadding,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                itemsIndexed(items) { index, item ->
                    if (visibleItemIndices.value.contains(index)) {
                        onLaunchpadItemViewed(index, item)
                    }

                    // defaultMinSize only raises items smaller than the largest one. Under
                    // SpaceBetween, any width left over goes into the gaps between items.
                    LaunchpadItemView(
                        index, item = item, testTag = stringResource(item.testTag),
                        onClick = onClickListener,
                        modifier = Modifier.defaultMinSize(itemWidth, itemHeight)
                    )
                }
            }
        }.map { it.measure(constraints) }

        // This slot emits one LazyRow, so the fold yields its measured size, and the layout takes
        // exactly that size. placeRelative mirrors the position in right-to-left layouts.
        val mainSize = mainPlaceables.fold(IntSize.Zero) { size, placeable ->
            IntSize(max(size.width, placeable.width), max(size.height, placeable.height))
        }

        layout(mainSize.width, mainSize.height) {
            mainPlaceables.forEach { it.placeRelative(0, 0) }
        }
    }
}

@Composable
private fun LaunchpadItemView(
    index: Int,
    item: LaunchpadItem,
    testTag: String,
    onClick: (Int, LaunchpadItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // One remembered source feeds both clickable and the pressed state, so a single press
        // drives the colour, the circle size and the icon size together.
        val interactionSource = remember { MutableInteractionSource() }
        val isExpanded = interactionSource.collectIsPressedAsState()
        val backgroundColor = if (isExpanded.value) ColorTokens.colorE0 else ColorTokens.colorF0

        // The circle shrinks from 70dp to 52dp over 100ms while pressed. The enclosing 70dp Box
        // keeps the item's height fixed, so the label and neighbours do not move.
        val animatedExpansion = animateDpAsState(
            targetValue = if (isExpanded.value) 52.dp else 70.dp,
            animationSpec = tween(durationMillis = 100),
            label = "LaunchpadCircleSize"
        )

        val iconSize = animateDpAsState(
            targetValue = if (isExpanded.value) 24.dp else 32.dp,
            animationSpec = tween(durationMillis = 100),
            label = "LaunchpadIconSize"
        )

        // The caller's modifier comes first, so the row's minimum size covers the whole clickable
        // column. indication is null, so no ripple is drawn and the shrink is the only press
        // feedback.
        Column(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick(index, item) }
                )
                .testTag(testTag),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.height(70.dp),
                contentAlignment = Alignment.Center
            ) {
                // clip comes before background, so the colour is painted inside the circle, not as
                // a square.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(animatedExpansion.value)
                        .background(backgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize.value)
                    )
                }
            }

            Row {
                // size sets both width and height, so each spacer adds the same dimension
                // horizontally and vertically on either side of the label.
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.new_launch_pad_label_horizontal_spacing)))

                // One line with an ellipsis keeps every label the same height, so a long label
                // cannot make its item taller than the rest.
                Text(
                    text = stringResource(item.label),
                    modifier = Modifier.padding(top = 10.dp),
                    style = AlratoThemeAccess.alratoTypography.labelMedium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.new_launch_pad_label_horizontal_spacing)))
            }
        }
    }
}

/** The two subcompositions of the launchpad: the sizing pass over the items, and the row itself. */
private enum class LaunchpadSlot { Items, Main }
