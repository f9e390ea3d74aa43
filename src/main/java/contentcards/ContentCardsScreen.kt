/*
 * Renders a horizontal, snapping row of content cards, with an optional header above it, and
 * stretches every card to the size of the largest one. ContentCardsCarousel draws the header and
 * passes state and callbacks to MeasuredContentCardsView. That view measures every card twice in
 * SubcomposeLayout before it composes the LazyRow that is actually shown. The largest measured
 * width and height become minimum sizes for each row item, so cards with less text line up with
 * their neighbours. ContentCardItemView builds each item: the card, then a disclaimer or spacer,
 * with two remote images drawn over them.
 */
package contentcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.bindingadapters.ContentTier
import app.bindingadapters.maxBoundsSize
import app.bindingadapters.removeSpaces
import app.contentcards.UiContentCard
import app.contentcards.ContentCardCarouselState
import app.snackbar.helpers.getVisibleItemIndices
import app.typography.AvenirNextFontFamily as DisclaimerFontFamily
import app.typography.DefaultTextColor as DisclaimerTextColor
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.alrato.ui.utils.StringContent

@Composable
private fun MeasuredContentCardsView(
    viewState: ContentCardCarouselState,
    getImageUrl: (String, Int, Int) -> String,
    onContentCardClick: (String, String, Int) -> Unit,
    onViewAll: ((analyticsLabel: String) -> Unit)?,
    onContentCardView: (String, index: Int) -> Unit,
) {
    // Dimensions are read as Dp and also converted to whole pixels for getImageUrl; toInt
    // truncates, so 150.5dp at density 2 becomes 301 px.
    val imageWidth = dimensionResource(R.dimen.content_image_width)
    val imageHeight = dimensionResource(R.dimen.content_image_height)
    val density = LocalDensity.current
    val contentImageWidth = with(density) {
        imageWidth.toPx().toInt()
    }
    val contentImageHeight = with(density) {
        imageHeight.toPx().toInt()
    }
    // The incoming constraints are used unchanged by all three measuring passes.
    SubcomposeLayout(modifier = Modifier) { constraints ->
        // The first two passes are only measured; their largest sizes become the
        // minimum sizes of the items in the row that is actually placed
        val measuredMainItems = subcompose(ContentTier.Main) {
            // These items are never placed, so only their measured sizes matter. Each gets an
            // empty test tag and image URL.
            viewState.cards.forEachIndexed { index, card ->
                ContentCardItemView(
                    card = card,
                    testTag = "",
                    imageUrl = "",
                    horizontalOffset = imageWidth,
                    verticalOffset = imageHeight,
                    index = index,
                    onContentCardClick = onContentCardClick,
                    onViewAll = onViewAll,
                )
            }
        }.map { it.measure(constraints) }
        // The width and height in mainBounds become the minimum size of every row item in the
        // third pass.
        val mainBounds = measuredMainItems.maxBoundsSize()
        // This pass measures a bare ContentCard, without the item's padding, disclaimer or
        // overlays, so its height covers only the card body; the row later uses that height as the
        // card's minimum height.
        val measuredSecondaryItems = subcompose(ContentTier.Secondary) {
            viewState.cards.forEachIndexed { index, card ->
                ContentCard(
                    viewState = card,
                    position = index,
                    imageUrl = getImageUrl(card.imageUrl, contentImageWidth, contentImageHeight),
                    imageWidth = imageWidth.value,
                    imageHeight = imageHeight.value,
                    onContentCardClick = onContentCardClick,
                    onCtaClick = onViewAll,
                )
            }
        }.map { it.measure(constraints) }
        val secondaryBounds = measuredSecondaryItems.maxBoundsSize()
        val measuredDependentItems = subcompose(ContentTier.Dependent) {
            // The earlier passes measured in pixels, but defaultMinSize takes Dp, so each value is
            // converted back with the current density.
            val itemWidth = with(LocalDensity.current) { mainBounds.width.toDp() }
            val itemHeight = with(LocalDensity.current) { mainBounds.height.toDp() }
            val cardHeight = with(LocalDensity.current) { secondaryBounds.height.toDp() }
            val listState = rememberLazyListState()
            // remember keeps one derived state across recompositions, and derivedStateOf
            // recomputes the visible index list only when the list state it reads changes.
            val visibleItemIndicesList by remember {
                derivedStateOf {
                    listState.getVisibleItemIndices()
                }
            }

            // rememberSnapFlingBehavior shares listState with the row, so a fling settles on an
            // item boundary.
            LazyRow(
                modifier = Modifier.fillMaxWidth().testTag("contentCardsList"),
                state = listState,
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                flingBehavior = rememberSnapFlingBehavior(listState)
            ) {
                // The key joins index and display title, so two cards with the same title at
                // different positions still get distinct keys, for example "0-Offer" and "1-Offer".
                itemsIndexed(viewState.cards, key = { index, card ->
                    "$index-${card.getDisplayTitle()}"
                }) { index, card ->
                    if (listState.isScrollInProgress.not() && visibleItemIndicesList.contains(index)) {
                        // Reporting happens during item composition, and only when scrolling has
                        // stopped and the index is in the visible list. Nothing here records
                        // earlier reports, so each new composition of a settled, visible item
                        // calls onContentCardView again with its title and index.
                        onContentCardView(
                            card.getDisplayTitle(),
                            index
                        )
                    }
                    // Sizes come from both earlier passes: a tallest first-pass item of 400 px at
                    // density 2 gives every item a 200dp minimum height, and the second-pass card
                    // height sets the minimum height of each card body.
                    ContentCardItemView(
                        card = card,
                        testTag = card.heading.lowercase().removeSpaces(),
                        modifier = Modifier.defaultMinSize(itemWidth, itemHeight),
                        cardModifier = Modifier.defaultMinSize(minHeight = cardHeight),
                        imageUrl = getImageUrl(card.imageUrl, contentImageWidth, contentImageHeight),
                        horizontalOffset = imageWidth,
                        verticalOffset = imageHeight,
                        index = index,
                        onContentCardClick = onContentCardClick,
                        onViewAll = onViewAll,
                    )
                }
            }
        }.map { it.measure(constraints) }
        // The dependent pass emits a single LazyRow, so the layout takes that row's measured size
        // and places it at the origin.
        val bounds = measuredDependentItems.maxBoundsSize()
        layout(bounds.width, bounds.height) {
            measuredDependentItems.forEach { it.place(0, 0) }
        }
    }
}

/**
 * The header appears only when viewState.title is non-null, and it is resolved with the current
 * context's resources. onViewAll defaults to null and is passed unchanged to each card's
 * call-to-action handler.
 */
@Composable
fun ContentCardsCarousel(
    viewState: ContentCardCarouselState,
    modifier: Modifier = Modifier,
    getImageUrl: (String, Int, Int) -> String,
    onContentCardClick: (String, String, Int) -> Unit,
    onContentCardView: (String, Int) -> Unit,
    onViewAll: ((String) -> Unit)? = null,
) = Column(modifier, verticalArrangement = Arrangement.Top) {
    viewState.title?.let {
        ContentCardsCarouselHeader(
            it.resolve(LocalContext.current.resources),
            headingStyle = viewState.headingStyle
        )
    }
    MeasuredContentCardsView(
        viewState = viewState,
        getImageUrl = getImageUrl,
        onContentCardClick = onContentCardClick,
        onViewAll = onViewAll,
        onContentCardView = onContentCardView
    )
}

/**
 * The Box stacks three children in order: the column holding the card, then the overlay image,
 * then the offer tag, each drawn over the one before.
 */
@Composable
private fun ContentCardItemView(
    card: UiContentCard,
    testTag: String,
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    imageUrl: String,
    horizontalOffset: Dp,
    verticalOffset: Dp,
    index: Int,
    onContentCardClick: (String, String, Int) -> Unit,
    onViewAll: ((String) -> Unit)?,
) {

    // The Box receives the minimum-size modifier, so any extra width or height is added around the
    // padded column.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(top = 8.dp)
                .width(horizontalOffset)
                .testTag(testTag)
        ) {
            ContentCard(
                modifier = cardModifier,
                viewState = card,
                position = index,
                imageUrl = imageUrl,
                imageWidth = horizontalOffset.value,
                imageHeight = verticalOffset.value,
                onContentCardClick = onContentCardClick,
                onCtaClick = onViewAll,
            )

            // When hasDisclaimer is true but disclaimer is null, an empty Text is still drawn and
            // its 34dp of vertical padding remains. Otherwise a 16dp spacer takes its place.
            if (card.hasDisclaimer) {
                Text(
                    text = card.disclaimer ?: "",
                    modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
                    color = DisclaimerTextColor,
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DisclaimerFontFamily,
                        lineHeight = 18.sp,
                    )
                )
            } else {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // The overlay is 16dp wider and 8dp taller than the image offsets, which matches the
        // column's 8dp side padding and 8dp top padding. For example, 150dp by 100dp offsets give
        // a 166dp by 108dp overlay, centred at the top.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(card.overlayImageUrl)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp + horizontalOffset, 8.dp + verticalOffset)
                .align(Alignment.TopCenter)
        )

        // The 24dp padding is applied inside the 84dp size, which leaves a 36dp square for the tag
        // at the top end.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(card.offerTagUrl)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = card.offerHeading,
            modifier = Modifier
                .size(84.dp, 84.dp)
                .padding(24.dp)
                .align(Alignment.TopEnd),
            alignment = Alignment.TopEnd
        )
    }
}

/**
 * A heading that is not blank is used as it stands. Otherwise offerHeading is used, and if that is
 * null the result is an empty string. Two cards with blank headings and no offer heading would
 * therefore get row keys "0-" and "1-".
 */
fun UiContentCard.getDisplayTitle(): String {
    return heading.ifBlank { this.offerHeading ?: "" }
}
