/*
 * Shows a landing screen inside a collapsing toolbar and picks one body from the flags on
 * ZendaZaLandingPageViewState, checked in a fixed priority order. The bodies are full-screen
 * loading, a progress bar or shimmer grid while loading, a text list or a two-column image grid of
 * items, an error screen, or an empty state. User actions pass straight out through the callbacks.
 * The only state kept here is the toolbar state and the press state of each row or cell. Grid
 * cells measure their width once, ask the caller for an ImageSetup of that pixel size and load its
 * URL with Coil, with a placeholder colour behind the image and a drawable if loading fails.
 */
package zendaza.landingpage.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.collections.immutable.ImmutableList
import com.alrato.groceries.R
import app.trolley6.DefaultBrowseCollapsedToolbarContent as CollapsedToolbarContent
import app.trolley6.CollapsingToolbar
import app.trolley6.ExpandedToolbarContent as CollapsingToolbarTitle
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import app.datetime.capitalize
import app.bindingadapters.removeSpaces
import category2.CategoryCount
import category2.CategoryText
import com.alrato.ui.buttons.SecondaryButton
import app.ui.buttons.IconSize as ButtonType
import app.snackbar.helpers.clickableArea as clickableWithInteraction
import theme.AppTheme
import theme.DividerColor
import theme.iconDefaultColor as IconTint
import theme.ItemBackgroundColor as ItemBackground
import theme.PressedBackgroundColor as PressedItemBackground
import theme.ToolbarImageScrimColor as PressedOverlayColor
import theme.TextPrimary as TextColor
import theme.ToolbarExpandedColor as ToolbarTitleColor
import ui.shared.ErrorScreen
import ui.shared.LoadingScreen
import ui.shared.ProgressBarLoadingScreen
import ui.shared.ShimmerContainer
import app.zendaza.ZendaZaLandingPageViewState
import app.zendaza.TorroZa
import images.ImageSetup

/**
 * Used only as bottom padding on the progress, error and empty bodies, which lifts each of them by
 * this amount; no toolbar is sized with it here.
 */
private val ToolbarHeight = 140.dp
/**
 * Width-to-height ratio shared by image boxes and cell skeletons; a height is derived as width /
 * 1.4, so a 700 px wide cell gets a 500 px tall image.
 */
private val AspectRatio = 1.4f

/**
 * Renders the whole page from one view state snapshot; every interaction is reported through the
 * callbacks, and nothing here changes the view state.
 */
@Composable
fun ZendaZaLandingPage(
    viewState: ZendaZaLandingPageViewState,
    getTorroZaImageSetup: (Int, Int, String) -> ImageSetup,
    onItemClick: (String, String) -> Unit,
    onBackClick: () -> Unit,
    onSearchIconClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
    onEmptyStateAction: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // Returns before the toolbar state is remembered, so that state is created only after
    // full-screen loading ends and starts anew each time the screen re-enters and leaves this
    // branch.
    if (viewState.isFullScreenLoading) {
        LoadingScreen()
        return
    }
    val toolbarHolder = rememberCollapsingToolbarScaffoldState()
    // Keyed on the view state instance, so the derived value is rebuilt whenever a new state
    // object arrives, not only when the flag itself changes.
    val isContentVisible by remember(viewState) { derivedStateOf { viewState.isContentVisible } }
    val title = stringResource(R.string.meal_deals_label)
    // Restarts whenever visibility flips; hiding the content (loading, error or empty) collapses
    // the toolbar, but showing content again does not expand it.
    LaunchedEffect(isContentVisible) {
        if (!isContentVisible) {
            toolbarHolder.toolbarState.collapse()
        }
    }
    // The scaffold is enabled only while content is visible, matching the forced collapse above.
    CollapsingToolbar(
        state = toolbarHolder,
        scaffoldEnabled = isContentVisible,
        expandedContent = { collapseProgress, _, _ ->
            CollapsingToolbarTitle(title, collapseProgress, ToolbarTitleColor)
        },
        collapsedContent = { collapseProgress ->
            CollapsedToolbarContent(
                title,
                viewState.trolleyButtonState,
                collapseProgress,
                viewState.isSearchIconVisible,
                onBackClick,
                onSearchIconClick,
                onTrolleyIconClick,
            )
        },
    ) {
        Box(Modifier.fillMaxSize()) {
            // Order matters: loading wins over visible content, and the error screen appears only
            // when neither loading nor content applies. The highlight flag chooses the grid over
            // the plain list for both loading and content.
            when {
                viewState.isLoading && viewState.isHighlightZendaZaEnabled -> HighlightedZendaZaLoading()
                viewState.isLoading -> ProgressBarLoadingScreen(
                    Modifier.padding(
                        bottom = ToolbarHeight,
                    ),
                )
                viewState.isContentVisible && viewState.isHighlightZendaZaEnabled -> HighlightedZendaZaContent(
                    zendaZa = viewState.zendaZa,
                    onItemClick = onItemClick,
                    getTorroZaImageSetup = getTorroZaImageSetup,
                )
                // The plain list path ignores getTorroZaImageSetup, so no images are requested in
                // this mode.
                viewState.isContentVisible -> Content(viewState.zendaZa, onItemClick)
                // ErrorScreen receives the no-network flag and the retry callback, which lets it
                // vary between offline and other failures.
                viewState.hasError -> ErrorScreen(
                    Modifier
                        .fillMaxSize()
                        .padding(bottom = ToolbarHeight),
                    viewState.isNoNetwork,
                    onRetryClick,
                )
                else -> Empty(onEmptyStateAction)
            }
        }
    }
}

/**
 * Plain list mode: a header with the item count, then one divider-separated text row per item that
 * changes background while pressed.
 */
@Composable
private fun Content(zendaZa: ImmutableList<TorroZa>, onItemClick: (String, String) -> Unit) {
    LazyColumn(
        contentPadding = PaddingValues(bottom = 40.dp),
    ) {
        // The count header and its divider form a single unkeyed item above the keyed rows.
        item {
            CategoryCount(zendaZa.size)
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = DividerColor,
            )
        }
        // Rows are keyed by id, so ids must be unique within the list; a duplicate key makes the
        // lazy list throw.
        items(
            items = zendaZa,
            key = { it.id },
        ) { torroZa ->
            val interactionSource = remember { MutableInteractionSource() }
            // Each row owns its interaction source, and the pressed state swaps the row background
            // between the two theme colours.
            val isPressed by interactionSource.collectIsPressedAsState()
            CategoryText(
                torroZa.title,
                Modifier
                    .background(
                        color = if (isPressed) PressedItemBackground else ItemBackground,
                    )
                    .clickableWithInteraction(
                        interactionSource = interactionSource,
                        onClick = {
                            onItemClick(torroZa.id, torroZa.title)
                        },
                    ),
            )
            // Every row, including the last, is followed by an inset divider.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = DividerColor,
            )
        }
    }
}

/**
 * Shimmer grid shown while loading in highlight mode; it uses the same columns, padding and
 * spacing as the real grid so the layout does not jump when content arrives.
 */
@Composable
private fun HighlightedZendaZaLoading() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A span of 2 equals the column count, so the header skeleton fills the whole first row.
        item(span = { GridItemSpan(2) }) {
            CategoryCountSkeleton()
        }
        // Always six placeholder cells, three rows of two, whatever the number of items that will
        // load.
        items(6) {
            TorroZaCellSkeleton()
        }
    }
}

@Composable
private fun HighlightedZendaZaContent(
    zendaZa: ImmutableList<TorroZa>,
    onItemClick: (String, String) -> Unit,
    getTorroZaImageSetup: (Int, Int, String) -> ImageSetup,
) {
    // Two fixed columns with 8 dp gaps and 16 dp side padding; the top padding is zero so the
    // header sits directly under the toolbar.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Full-width header holding the item count and a divider, spanning both columns like the
        // skeleton header.
        item(span = { GridItemSpan(2) }) {
            Column {
                CategoryCount(zendaZa.size)
                HorizontalDivider(
                    modifier = Modifier.padding(bottom = 8.dp),
                    thickness = 1.dp,
                    color = DividerColor,
                )
            }
        }
        // Keyed by id like the list mode; the image lambda closes over the item id, so the cell
        // supplies only its measured width and height.
        items(
            items = zendaZa,
            key = { it.id },
        ) { torroZa ->
            TorroZaCell(
                id = torroZa.id,
                title = torroZa.title,
                onClick = { onItemClick(torroZa.id, torroZa.title) },
            ) { width, height ->
                getTorroZaImageSetup(width, height, torroZa.id)
            }
        }
    }
}

@Composable
private fun CategoryCountSkeleton() {
    // At least 48 dp tall and full width, standing in for the count header.
    ShimmerContainer(
        modifier = Modifier.heightIn(min = 48.dp).fillMaxWidth(),
        color = AppTheme.colors.background,
    ) {
        Box(Modifier.fillMaxSize())
    }
}

@Composable
private fun TorroZaCellSkeleton() {
    ShimmerContainer(
        color = AppTheme.colors.background,
    ) {
        // Only the image area is mimicked; real cells also have a title row of at least 48 dp, so
        // skeleton cells are shorter.
        Box(Modifier.fillMaxWidth().aspectRatio(AspectRatio))
    }
}

/**
 * One grid card: a cropped image in an AspectRatio box with a title below. The whole card is a
 * single clickable button, and a multiply overlay darkens it while pressed.
 */
@Composable
private fun TorroZaCell(id: String, title: String, onClick: () -> Unit, getImageSetup: (width: Int, height: Int) -> ImageSetup) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Transparent while idle, so the overlay drawn below has no visible effect until the card is
    // pressed.
    val overlayColor = if (isPressed) PressedOverlayColor else Color.Transparent

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Descendants are merged and announced as one button named by the title, which is
                // why both images below pass a null content description.
                role = Role.Button
                contentDescription = title
            }
            .clickableWithInteraction(
                interactionSource = interactionSource,
                onClick = onClick,
            )
            .drawWithContent {
                // The content is drawn first and the overlay rectangle second, so the pressed tint
                // covers the image and text.
                drawContent()
                drawRect(
                    color = overlayColor,
                    blendMode = BlendMode.Multiply,
                )
            },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        BoxWithConstraints {
            // Read in pixels and remembered without a key, so the value is fixed at first
            // composition; later changes to the maximum width do not update it.
            val width by remember { mutableIntStateOf(constraints.maxWidth) }
            // Derived once from the remembered width and truncated by toInt: 701 px gives 500.7,
            // stored as 500.
            val height by remember { mutableIntStateOf((width / AspectRatio).toInt()) }
            Column {
                // Falls back to a tag derived from the title when the id is blank
                val testTag = id.ifBlank { title.removeSpaces().capitalize() }
                // Requested once per cell composition; because grid items are keyed by id, a given
                // cell never needs a setup for a different id.
                val imageSetup = remember { getImageSetup(width, height) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(AspectRatio, false)
                        .background(colorResource(imageSetup.placeholder))
                        .testTag("${testTag}_image"),
                    contentAlignment = Alignment.Center,
                ) {
                    // Crossfade softens the swap from placeholder to image; the painter gets the
                    // same Crop scale as the Image so Coil sizes the request to match.
                    val painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageSetup.url)
                            .crossfade(true)
                            .build(),
                        contentScale = ContentScale.Crop,
                    )
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // On a failed load, a fallback drawable at 72 percent of the box is drawn over
                    // the empty image, centred by the box alignment.
                    if (painter.state is AsyncImagePainter.State.Error) {
                        Image(
                            painter = painterResource(R.drawable.ic_meal_deal_placeholder),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(0.72f),
                        )
                    }
                }
                // The minimum height of 48 dp together with wrapContentHeight centres one- or
                // two-line titles vertically; text beyond two lines is cut off.
                Text(
                    text = title,
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = TextColor,
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Shown when nothing is loading, visible or in error: an icon, explanatory copy and a full-width
 * button that calls onEmptyStateAction.
 */
@Composable
private fun Empty(onEmptyStateAction: () -> Unit) {
    // The 32 dp side padding constrains the copy and button width, and the ToolbarHeight bottom
    // padding shifts the centred group upward.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 32.dp, end = 32.dp, bottom = ToolbarHeight),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(52.dp),
            tint = IconTint,
        )
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = stringResource(R.string.meal_deal_landing_page_empty_state_copy),
            color = TextColor,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(22.dp))
        SecondaryButton(
            R.string.meal_deal_landing_page_empty_state_button,
            ButtonType.Medium(),
            Modifier.fillMaxWidth(),
            onClick = onEmptyStateAction,
        )
    }
}
