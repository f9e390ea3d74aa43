/*
 * Renders the bottom of the screen: an animated strip for the last scanned trolley item, placed
 * above the bottom navigation view. SpgBottomBar reads visibility, the item, the badge count and
 * the route from ActivityScreenState. It passes navigation clicks and quantity changes back up to
 * its caller. The item crossfades, by its type, between a shimmer skeleton and a row holding an
 * image, a title, a one-line marquee description and quantity buttons. The description is drawn in
 * an offscreen layer and masked at both ends with DstIn gradients from drawEdgeFade. A pair of
 * paddings keeps the text at the same 12 dp inset as the title.
 */
package app.caldetia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.activity.ActivityScreenState
import app.caldetia.sheet.InternalItemId
import app.caldetia.sheet.CaldeTiaUiTrolleyItem
import app.typography.ColorTokens
import app.typography.ThemeAccess
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.composables.QuantityButtons
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemType
import ui.shared.ShimmerContainer
import app.activity.NavItem

/**
 * Skeleton shows a shimmer, Content and Offline share the same row, and any other type renders
 * nothing.
 */
@Composable
private fun SpgTrolleyItem(
    item: CaldeTiaUiTrolleyItem,
    onItemAmountChanged: (InternalItemId) -> Unit,
) {
    // The crossfade is keyed on the item type only. The content branch reads the outer item, so
    // while a fade runs both slots show the current item's data.
    Crossfade(
        targetState = item.itemType,
        label = "lastItemAnimationLabel",
    ) { itemType ->
        when (itemType) {
            is CaldeTiaShopTrolleyItemType.Skeleton -> {
                SkeletonItem()
            }
            is CaldeTiaShopTrolleyItemType.Content, is CaldeTiaShopTrolleyItemType.Offline -> {
                ContentItem(item, onItemAmountChanged)
            }
            else -> {}
        }
    }
}

/**
 * Loading placeholder that uses the content row's background color.
 */
@Composable
private fun SkeletonItem() {
    ShimmerContainer(
        content = {},
        color = ColorTokens.colorULower,
    )
}

@Composable
private fun ContentItem(
    item: CaldeTiaUiTrolleyItem,
    onItemAmountChanged: (InternalItemId) -> Unit
) {
    // The row background, BottomBarSemantics and the shimmer all use colorULower.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorTokens.colorULower)
                .padding(16.dp)
                .semantics(
                    properties = BottomBarSemantics::applySemantics,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image loads asynchronously. A placeholder shape shows while it loads, and a default
        // product image shows if the request fails.
        Image(
            painter =
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(item.smallImageUrl)
                        .placeholder(DrawableIds.spg_placeholder_shape)
                        .error(DrawableIds.product_image_default)
                        .build(),
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .size(42.dp)
                    .testTag("lastScannedItemBottomBarImage"),
        )

        // Weight 1f gives the description whatever width the image and quantity buttons leave, and
        // that width is the marquee's viewport.
        ItemDescription(
            description = item.resolveTitle(LocalContext.current),
            modifier =
                Modifier.weight(
                    weight = 1f,
                ),
        )

        // The quantity is formatted for display with the current context. The buttons report
        // changes by the item's internal id.
        QuantityButtons(
            itemInternalId = item.internalId,
            quantity =
                item.quantity.displayQuantity(
                    LocalContext.current,
                ),
            onItemAmountChanged = onItemAmountChanged,
        )
    }
}

@Composable
private fun ItemDescription(
    description: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A static label. Its color must match the one in TitleSemantics.
        Text(
            text = stringResource(id = StringResources.spg_trolley_item_title_label),
            modifier =
                Modifier
                    .padding(horizontal = 12.dp)
                    .semantics(
                        properties = TitleSemantics::applySemantics,
                    ),
            color = ColorTokens.colorYLower,
            style = ThemeAccess.typography.labelStyle,
        )

        // The outer padding is 12 − 4 − 1 = 7 dp and the inner padding is 4 + 1 = 5 dp, so at rest
        // the text sits at the title's 12 dp inset. It starts 1 dp past each 4 dp fade, so only
        // scrolling text gets faded. The graphicsLayer must wrap drawWithContent, which must wrap
        // the marquee, so the masks cover the moving text. A gap of one eighth of the container
        // width separates repeats, which move at 15 dp per second.
        Text(
            text = description,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp - EdgeWidth - 1.dp)
                    .graphicsLayer(
                        block = GraphicsLayerLambda::applyGraphicsLayer,
                    )
                    .drawWithContent(
                        onDraw = DrawWithContentLambda::drawEdges,
                    )
                    .basicMarquee(
                        spacing = MarqueeSpacing.fractionOfContainer(0.125f),
                        velocity = 15.dp,
                    )
                    .padding(horizontal = EdgeWidth + 1.dp)
                    .semantics(
                        properties = DescriptionSemantics::applySemantics,
                    ),
            color = ColorTokens.colorBLower,
            maxLines = 1,
            style = ThemeAccess.typography.bodyStyle,
        )
    }
}

/**
 * The strip expands and shrinks vertically. The navigation view receives its own visibility flag.
 */
@Composable
fun SpgBottomBar(
    screenState: ActivityScreenState,
    onBottomNavItemClick: (navItem: NavItem) -> Unit,
    onItemAmountChanged: (itemId: InternalItemId) -> Unit
) {
    Column(modifier = Modifier) {
        AnimatedVisibility(
            visible = screenState.lastScannedItemVisible,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The strip can be visible with no item, in which case it shows nothing. Passing
            // lastScannedItem after the null check relies on a smart cast, which Kotlin allows
            // only for a stable property.
            if (screenState.lastScannedItem != null) {
                SpgTrolleyItem(
                    item = screenState.lastScannedItem,
                    onItemAmountChanged = onItemAmountChanged
                )
            }
        }

        // The badge shows bottomNavBadgeContent as the trolley count, and the current route marks
        // the selected item.
        CaldeTiaBottomNavigationView(
            visible = screenState.bottomNavVisible,
            trolleyItemCount = screenState.bottomNavBadgeContent,
            selectedItem = screenState.currentRoute,
            onItemClick = onBottomNavItemClick
        )
    }
}

/**
 * leftEdge chooses which end of the draw area gets faded.
 */
fun drawEdgeFade(scope: ContentDrawScope, leftEdge: Boolean) {
    drawEdgeGradient(scope, leftEdge)
}

// Masks the content with a gradient so it fades out at the given edge.
private fun drawEdgeGradient(scope: ContentDrawScope, leftEdge: Boolean) {
    // DstIn scales the existing pixels by the gradient's alpha, so only the alpha of the colors
    // matters. Example: a box 200 px wide with a 10 px fade masks x 0 to 10 from transparent to
    // opaque on the left. On the right it masks 190 to 200, with the gradient running from 200
    // back to 190, so each outer edge is fully transparent.
    val edgeWidthPx = with(scope) { EdgeWidth.toPx() }
    val totalWidth = scope.size.width
    val height = scope.size.height

    val startX = if (leftEdge) 0f else totalWidth - edgeWidthPx

    scope.drawRect(
        brush =
            Brush.horizontalGradient(
                colors = listOf(Color.Transparent, ColorTokens.colorULower),
                startX = if (leftEdge) 0f else totalWidth,
                endX = if (leftEdge) edgeWidthPx else totalWidth - edgeWidthPx,
            ),
        topLeft = Offset(startX, 0f),
        size = Size(edgeWidthPx, height),
        blendMode = BlendMode.DstIn,
    )
}

/**
 * This is the width of each fade. The description padding also uses it, so changing it keeps the
 * 12 dp text inset.
 */
private val EdgeWidth: Dp = 4.dp
