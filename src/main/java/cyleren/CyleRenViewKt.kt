/*
 * Renders a category carousel in one of two layouts chosen by the state's isNewUi flag: a circular
 * carousel built on MelbeVo, or a horizontal row of 104 by 180dp image tiles under a title and an
 * optional view-all link. Both layouts fade in and out with isVisible and show a matching skeleton
 * while isLoading is set. Item images come from the caller's getCategoryImageUrl, which is given
 * pixel sizes derived from the current density, and Coil loads them asynchronously. The circular
 * layout reports when the module is viewed and when each item enters view, while the rectangular
 * layout reports scrolling of its row. Clicks on either layout go back through onCategoryClick
 * with the item's zero-based index as its rank.
 */
package cyleren

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cytaria.CyleRenItem
import cytaria.CyleRenState
import app.category.image.CategoryImageParams
import melbevo.MelbeVo
import melbevo.CircularCarouselItem as MelbeVoItem
import melbevo.SkeletonMelbeVo as MelbeVoSkeleton
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import app.ui.filterNot
import images.ImageSetup
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.snackbar.helpers.getVisibleItemIndices
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow
import ui.shared.SkeletonRow as SkeletonBlock
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess

/**
 * Routes callbacks by layout. onScrolledCategories reaches only the rectangular layout, while
 * onCyleRenViewed and onCyleRenItemViewed reach only the circular one, so a given state produces
 * only one kind of reporting.
 */
@Composable
fun CyleRenModule(
    viewState: CyleRenState,
    onCategoryClick: (item: CyleRenItem, rank: Int, isFeaturedItem: Boolean) -> Unit,
    onViewAllClick: (() -> Unit)?,
    onScrolledCategories: () -> Unit,
    onCyleRenViewed: () -> Unit,
    onCyleRenItemViewed: (index: Int, name: String) -> Unit,
    getCategoryImageUrl: (categoryImageParams: CategoryImageParams) -> ImageSetup,
    modifier: Modifier = Modifier
) {
    // The branch is re-chosen on each recomposition, so flipping isNewUi swaps the whole module
    // and drops any state remembered inside the previous layout.
    if (viewState.isNewUi) {
        CircularCyleRen(
            viewState = viewState,
            onCategoryClick = onCategoryClick,
            onViewAllClick = onViewAllClick,
            onCyleRenViewed = onCyleRenViewed,
            onCyleRenItemViewed = onCyleRenItemViewed,
            getCategoryImageUrl = getCategoryImageUrl,
            modifier = modifier
        )
    } else {
        RectangularCyleRen(
            viewState = viewState,
            onCategoryClick = onCategoryClick,
            onViewAllClick = onViewAllClick,
            onScrolledCategories = onScrolledCategories,
            getCategoryImageUrl = getCategoryImageUrl,
            modifier = modifier
        )
    }
}

/**
 * Circular layout, which CyleRenModule calls only when isNewUi is true. Item images are requested
 * as squares of itemSize, which defaults to 70dp.
 */
@Composable
private fun CircularCyleRen(
    viewState: CyleRenState,
    onCategoryClick: (item: CyleRenItem, rank: Int, isFeaturedItem: Boolean) -> Unit,
    onViewAllClick: (() -> Unit)?,
    onCyleRenViewed: () -> Unit,
    onCyleRenItemViewed: (index: Int, name: String) -> Unit,
    getCategoryImageUrl: (categoryImageParams: CategoryImageParams) -> ImageSetup,
    modifier: Modifier = Modifier,
    itemSize: Dp = 70.dp
) {
    // When isVisible turns false, the content fades out and then leaves composition, which also
    // discards the state remembered below.
    AnimatedVisibility(
        visible = viewState.isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The skeleton sits inside the visibility wrapper, so it fades with the module as well.
        if (viewState.isLoading) {
            CircularCyleRenSkeletonModule(modifier = modifier)
        } else {
            val onCyleRenItemViewedLambda = onCyleRenItemViewed

            // The flag starts true and is cleared after the first report. Because rememberSaveable
            // keeps the cleared value across recreation of the host, the report is not repeated
            // then. The flag starts true again if this branch leaves composition, for example
            // while isLoading is set.
            val hasViewed = rememberSaveable {
                mutableStateOf(true)
            }
            val listState = rememberLazyListState()
            val density = LocalDensity.current
            // Converts 20dp to whole pixels, for example 60px at density 3, and passes it as the
            // threshold to getVisibleItemIndices.
            val thresholdPixels = with(density) { 20.dp.roundToPx() }
            // derivedStateOf recomputes as the scroll state changes, but it notifies readers only
            // when the result is no longer equal to the previous one. Items therefore recompose on
            // visibility changes rather than on every scrolled pixel.
            val visibleItemIndices by remember {
                derivedStateOf {
                    listState.getVisibleItemIndices(thresholdPixels)
                }
            }

            // Report the carousel as viewed only once
            LaunchedEffect(hasViewed.value) {
                // Clearing the flag changes this effect's key and relaunches it, and this early
                // return keeps the relaunch from firing the callback a second time.
                if (!hasViewed.value) return@LaunchedEffect
                hasViewed.value = false

                onCyleRenViewed()
            }

            // The same listState is handed to the carousel so the visibility tracking above reads
            // this carousel's own scroll position. A null onViewAllClick is passed through
            // unchanged.
            MelbeVo(
                title = viewState.title,
                titleStyle = AlratoThemeAccess.typography.sectionTitle,
                actionText = StringContent.Resources(R.string.action_view_all),
                listState = listState,
                onActionClick = onViewAllClick,
                spacing = 10.dp,
                content = {
                    itemsIndexed(viewState.categoryItemList) { index, item ->
                        val name = item.name.resolve(LocalContext.current.resources)
                        // This runs from an effect keyed on the index and name, so it reports once
                        // each time this item enters the visible set, not on every recomposition.
                        if (visibleItemIndices.contains(index)) {
                            LaunchedEffect(index, name) {
                                onCyleRenItemViewedLambda(index, name)
                            }
                        }
                        // Rounds to whole pixels, so 70dp at density 2.625 is 183.75px and becomes
                        // 184.
                        val itemSizeInPx = with(LocalDensity.current) { itemSize.roundToPx() }
                        // Keyed on the item and size, so getCategoryImageUrl runs again only when they change.
                        // The size passed in is square, for example 70dp at density 3 gives 210 by
                        // 210px.
                        val imageSetup = remember(item.id, name, itemSizeInPx) {
                            getCategoryImageUrl(CategoryImageParams(itemSizeInPx, itemSizeInPx, item.id, name))
                        }
                        // The placeholder shows while the image loads. If the image setup has no
                        // fallback, the wOyster color resource is used as the error image.
                        val painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(imageSetup.url)
                                .placeholder(imageSetup.placeholder)
                                .error(imageSetup.fallback ?: R.color.wOyster)
                                .crossfade(true)
                                .build()
                        )
                        // A click passes the zero-based index as rank and viewState.isNewUi as the
                        // featured flag, which is true here because this layout is used only when
                        // isNewUi is set.
                        MelbeVoItem(
                            text = item.name,
                            imageSize = itemSize,
                            imagePainter = painter,
                            onItemClick = { onCategoryClick(item, index, viewState.isNewUi) }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Loading placeholder for the circular layout: a title block sized 343 by 30dp below 16dp of top
 * padding, then the carousel's own skeleton in the theme's skeleton color.
 */
@Composable
private fun CircularCyleRenSkeletonModule(
    modifier: Modifier
) {
    Column(modifier = modifier) {
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 2.dp)
                .size(343.dp, 30.dp)
        )
        MelbeVoSkeleton(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 32.dp),
            color = AlratoThemeAccess.colors.skeleton
        )
    }
}

/**
 * Rectangular layout: a header row with the resolved title and an optional view-all link, stacked
 * above the tile row.
 */
@Composable
private fun RectangularCyleRen(
    viewState: CyleRenState,
    onCategoryClick: (item: CyleRenItem, rank: Int, isFeaturedItem: Boolean) -> Unit,
    onViewAllClick: (() -> Unit)?,
    onScrolledCategories: () -> Unit,
    getCategoryImageUrl: (categoryImageParams: CategoryImageParams) -> ImageSetup,
    modifier: Modifier = Modifier
) {
    AnimatedVisibility(
        visible = viewState.isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        if (viewState.isLoading) {
            RectangularCyleRenSkeletonModule(modifier = modifier)
        } else {
            Column {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The title and the link share the header color. The link is clickable with no
                    // ripple indication, but accessibility still announces it as a button. Its
                    // padding is applied after clickable, so the padding lies inside the tap area.
                    Text(
                        text = viewState.title.resolve(LocalContext.current.resources),
                        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                        color = ColorTokens.headerText,
                        style = AlratoThemeAccess.typography.sectionTitle
                    )
                    // A caller with no view-all action gets no link.
                    if (onViewAllClick != null) Text(
                        text = stringResource(R.string.action_view_all),
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                role = Role.Button,
                                onClick = onViewAllClick
                            )
                            .padding(top = 3.dp, end = 16.dp, bottom = 16.dp),
                        color = ColorTokens.headerText,
                        style = AlratoThemeAccess.typography.sectionLink
                    )
                }

                // The tile row's two-argument click is adapted to the module's three-argument
                // callback, and the featured flag is always false here.
                RectangularCyleRenView(
                    viewState = viewState,
                    onCategoryClick = { item: CyleRenItem, rank: Int ->
                        onCategoryClick(item, rank, false)
                    },
                    onScrolledCategories = onScrolledCategories,
                    getCategoryImageUrl = getCategoryImageUrl,
                    modifier = modifier
                )
            }
        }
    }
}

/**
 * One tile, drawn as layers inside a clickable box in this order: the cropped image, a full-size
 * gradient overlay and the uppercase label pinned to the bottom. The box is test-tagged with the
 * resolved item name.
 */
@Composable
private fun RectangularCyleRenItemView(
    item: CyleRenItem,
    onClick: (item: CyleRenItem, rank: Int) -> Unit,
    getCategoryImageUrl: (categoryImageParams: CategoryImageParams) -> ImageSetup,
    width: Dp,
    height: Dp,
    index: Int,
    modifier: Modifier = Modifier
) {
    // Pixel sizes are truncated rather than rounded, unlike the circular layout: 180dp at density
    // 2.625 is 472.5px and becomes 472.
    val widthInPx = with(LocalDensity.current) { width.toPx().toInt() }
    val heightInPx = with(LocalDensity.current) { height.toPx().toInt() }
    val name = item.name.resolve(LocalContext.current.resources)

    // Keyed on the item and size, so the image setup is fetched again only when they change.
    val navUrl = remember(item.id, name, widthInPx, heightInPx) {
        getCategoryImageUrl(CategoryImageParams(widthInPx, heightInPx, item.id, name))
    }

    Box(
        modifier = modifier
            .testTag(name)
            .size(width, height)
            .background(ColorTokens.tileBackground)
            .clickable(role = Role.Button) { onClick(item, index) }
    ) {
        // The placeholder is also used as the error image, so a failed load keeps showing the
        // placeholder instead of a separate fallback.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(navUrl.url)
                    .crossfade(true)
                    .placeholder(navUrl.placeholder)
                    .error(navUrl.placeholder)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The overlay is drawn above the image so that the darker lower part sits behind the label
        // and keeps it readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
                .background(fadeGradientBrush())
        )
        // The label area is at least 42dp tall, with 8dp side insets and a 10dp gap at the bottom,
        // and its text is centered inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 42.dp)
                .padding(horizontal = 8.dp)
                .align(Alignment.BottomCenter)
                .padding(bottom = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // Names longer than two lines are cut off with an ellipsis.
            Text(
                text = name.uppercase(),
                color = ColorTokens.tileLabel,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AlratoThemeAccess.typography.tileCaption
            )
        }
    }
}

/**
 * Shimmering placeholder shaped like the loaded rectangular layout. It has two header blocks sized
 * 170 and 50dp wide for the title and the link. Below them are six 104 by 180dp tiles with the
 * same 16dp side padding and 1dp spacing as the real row.
 */
@Composable
fun RectangularCyleRenSkeletonModule(
    modifier: Modifier = Modifier
) {
    ShimmerContainer {
        Column(
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                SkeletonRow(modifier = modifier.size(170.dp, 24.dp))
                SkeletonRow(modifier = modifier.size(50.dp, 24.dp))
            }

            LazyRow(
                modifier = modifier,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(1.dp)
            ) {
                items(6) {
                    SkeletonRow(modifier = modifier.size(104.dp, 180.dp))
                }
            }
        }
    }
}

/**
 * Public tile row that can also be used without the header. Every tile is 104 by 180dp and
 * receives its zero-based index as its rank.
 */
@Composable
fun RectangularCyleRenView(
    viewState: CyleRenState,
    onCategoryClick: (item: CyleRenItem, rank: Int) -> Unit,
    onScrolledCategories: () -> Unit,
    getCategoryImageUrl: (categoryImageParams: CategoryImageParams) -> ImageSetup,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        itemsIndexed(viewState.categoryItemList) { index, item ->
            RectangularCyleRenItemView(
                item = item,
                onClick = onCategoryClick,
                getCategoryImageUrl = getCategoryImageUrl,
                width = 104.dp,
                height = 180.dp,
                index = index
            )
        }
    }

    // Report scrolling of the category row
    LaunchedEffect(listState) {
        // snapshotFlow emits the first visible index each time it changes. The map turns each
        // index into whether the row has moved past its first item, so scrolling from index 1 to 2
        // emits true twice. Each value that passes both filters calls onScrolledCategories.
        // Because the effect is keyed on the remembered listState, the collector starts once and
        // is cancelled when the row leaves composition.
        snapshotFlow { listState.firstVisibleItemIndex }
            .map { it > 0 }
            .filterNot { it }
            .filter { it }
            .collect { onScrolledCategories() }
    }
}

// Darkening gradient behind the category label
private fun fadeGradientBrush() =
    Brush.verticalGradient(
        *arrayOf(
            0.4330f to Color(0x00000000),
            0.4670f to Color(0x01000000),
            0.4967f to Color(0x04000000),
            0.5228f to Color(0x09000000),
            0.5460f to Color(0x10000000),
            0.5668f to Color(0x18000000),
            0.5858f to Color(0x22000000),
            0.6038f to Color(0x2E000000),
            0.6213f to Color(0x3A000000),
            0.6390f to Color(0x47000000),
            0.6576f to Color(0x56000000),
            0.6776f to Color(0x65000000),
            0.6997f to Color(0x74000000),
            0.7245f to Color(0x84000000),
            0.7527f to Color(0x93000000),
            0.7849f to Color(0xA3000000),
        )
    )
