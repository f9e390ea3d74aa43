/*
 * Shows a horizontal row of small image-and-title cards that snaps to card starts, and reports
 * card clicks and card views to the caller. SmallContentCardCarousel draws an optional header,
 * then a LazyRow over carousel.cards, and passes each card to SmallContentCard with the caller's
 * URL builder and a click lambda bound to that card. View reporting reads the caller-owned
 * LazyListState: visible indices are derived from it, and a card counts as viewed only when its
 * index is visible and no scroll is running.
 */
package contentcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contentcards.SmallCardModel
import cardmodels.SmallContentCarousel2
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import lazylist.getVisibleIndices
import resources.R
import theme.AppTheme
import theme.CardBackgroundColor
import theme.CardTextColor

@Composable
private fun SmallContentCard(
    item: SmallCardModel,
    getImageUrl: (id: String, width: Int, height: Int) -> String,
    onCardClick: () -> Unit,
) {
    val minWidth = dimensionResource(R.dimen.small_content_card_min_width)
    val minHeight = dimensionResource(R.dimen.small_content_card_min_height)
    val imageWidth = dimensionResource(R.dimen.small_content_card_image_width)
    val imageHeight = dimensionResource(R.dimen.small_content_card_image_height)
    // Converts dp to pixels at the current density and truncates, so the URL asks for an image of
    // the drawn size; e.g. 100dp at density 2.75 gives 275.
    val imageWidthPx = with(LocalDensity.current) { imageWidth.toPx() }.toInt()
    val imageHeightPx = with(LocalDensity.current) { imageHeight.toPx() }.toInt()
    // Keyed only on item.imageId, so the URL is rebuilt when the image id changes but not when
    // density or getImageUrl change for a card that stays composed.
    val imageUrl = remember(item.imageId) {
        getImageUrl(item.imageId, imageWidthPx, imageHeightPx)
    }

    // size sets a fixed width and height from the "min" dimensions. A click anywhere on the card
    // runs onCardClick.
    Card(
        modifier = Modifier
            .size(minWidth, minHeight)
            .clickable(onClick = onCardClick),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The same grey colour is used while loading and after a failed load, so the two look
            // the same. A null contentDescription marks the image as decorative.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .placeholder(R.color.wGrey)
                        .error(R.color.wGrey)
                        .build(),
                ),
                contentDescription = null,
                modifier = Modifier.size(imageWidth, imageHeight),
            )
            // Fills the height left under the image and centres the title, which is cut with an
            // ellipsis after two lines.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(CardBackgroundColor)
                    .padding(16.dp),
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.align(Alignment.Center),
                    color = CardTextColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.label,
                )
            }
        }
    }
}

@Composable
fun SmallContentCardCarousel(
    carousel: SmallContentCarousel2,
    listState: LazyListState,
    getImageUrl: (id: String, width: Int, height: Int) -> String,
    onCardClick: (String, String, Int) -> Unit,
    onCardViewed: (cardId: String, position: Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Header Title
        carousel.title?.let {
            // The header appears only when carousel.title is non-null, and it is resolved against
            // the current resources.
            val context = LocalContext.current
            CarouselHeader(
                title = it.resolve(context.resources),
                headingStyle = carousel.headingStyle,
            )
        }

        // derivedStateOf re-reads the visible indices as listState changes, but it only triggers
        // recomposition of its readers when the resulting value differs.
        val visibleIndices by remember { derivedStateOf { listState.getVisibleIndices() } }

        // Carousel contents
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = rememberSnapFlingBehavior(listState, SnapPosition.Start),
        ) {
            // Keys join index and id, so duplicate card ids still get distinct keys. A card that
            // moves to another index gets a new key, which drops its remembered state.
            itemsIndexed(
                items = carousel.cards,
                key = { index, card -> "$index:${card.id}" },
            ) { index, card ->
                // Report a card as viewed only while it is visible and the list is not scrolling
                val shouldTrackCardView = !listState.isScrollInProgress && visibleIndices.contains(index)
                // This runs during composition, so it fires again on each recomposition of the
                // item while the condition holds. For example, when a scroll stops, every visible
                // card is reported again, and the caller has to cope with repeats.
                if (shouldTrackCardView) {
                    onCardViewed(card.id, index)
                }

                // A click passes the card's id, its title and its index in the list.
                SmallContentCard(
                    item = card,
                    getImageUrl = getImageUrl,
                ) { onCardClick(card.id, card.title, index) }
            }
        }
    }
}
