/*
 * Builds the browse screen in Compose from a single BrowseViewState. BrowseScreen places three
 * pieces in a CollapsingSecondaryBarScaffold: a toolbar with a search bar and trolley button, a
 * shortcuts bar that receives a vertical offset from the scaffold, and a body. The body shows a
 * loader, an error view or a two-column category grid. Nothing here changes the state. Every tap
 * is reported upward through the lambdas, as a BrowseCellAction, a BrowseActionDefaults value or a
 * plain callback. The only state held locally is the press tracking inside IconButton.
 */
package productcatalogue.browse.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.BrowseCellView
import app.persistent.PersistentList
import images.ImageSetup
import app.category.image.CategoryImageParams
import app.browse3.BrowseActionDefaults
import app.browse3.BrowseCell
import app.browse3.BrowseCellAction
import app.browse3.BrowseToolbarState
import app.browse3.BrowseViewState
import app.snackbar.helpers.clickableWithoutRipple
import ui.shared.CollapsingSecondaryBarScaffold
import ui.shared.ErrorScreen as NetworkErrorScreen
import ui.shared.ProgressBarLoadingScreen
import theme.AppTheme
import theme.BorderColor
import theme.HighlightColor
import theme.PrimaryContentColor
import theme.SecondaryContentColor
import theme.SurfaceColor
import app.trolley6.TrolleyToolbarButton

/**
 * Each scaffold slot gets a slice of the state. The toolbar is given 0.dp elevation instead of
 * Toolbar's default of 4.dp, so it shows no shadow of its own.
 */
@Composable
fun BrowseScreen(
    state: BrowseViewState,
    onTrolleyIconClick: () -> Unit,
    onCategoryCellClick: (BrowseCellAction) -> Unit,
    onShortcutClick: (BrowseActionDefaults) -> Unit,
    onRetryClick: () -> Unit,
    onSearchBarClick: () -> Unit,
    getImageSetup: (CategoryImageParams) -> ImageSetup
) {
    // Only the top of the scaffold's padding is applied to the body, which keeps the grid below
    // the bars. Its start, end and bottom values are ignored here.
    CollapsingSecondaryBarScaffold(
        content = { padding ->
            CategoryContent(
                state = state,
                modifier = Modifier.padding(top = padding.calculateTopPadding()),
                onCategoryCellClick = onCategoryCellClick,
                onRetryClick = onRetryClick,
                getImageSetup = getImageSetup
            )
        },
        collapsingContent = { offset -> ShortcutsBar(verticalOffset = offset, onShortcutClick = onShortcutClick) },
        barContent = {
            Toolbar(
                state = state.toolbarState,
                elevation = 0.dp,
                onTrolleyIconClick = onTrolleyIconClick,
                onSearchBarClick = onSearchBarClick
            )
        },
    )
}

/**
 * Lays categories out in two fixed columns. Each cell's width comes from its own columnSpan, so a
 * cell with span 2 fills a row and two cells with span 1 share one. A tap forwards the cell's
 * clickAction rather than the cell itself.
 */
@Composable
private fun CategoryCellGrid(
    categories: PersistentList<BrowseCell>,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
    onCategoryCellClick: (BrowseCellAction) -> Unit,
    getImageSetup: (CategoryImageParams) -> ImageSetup
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = AppTheme.colors.background,
    ) {
        // The "browseGrid" test tag lets UI tests find the grid. The contentPadding sits inside
        // the scrolling area, so the 12.dp bottom gap from CategoryContent appears only after the
        // last row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            Modifier
                .fillMaxSize()
                .testTag("browseGrid"),
            contentPadding = padding
        ) {
            // The span lambda runs once for each item, so mixed widths need no extra layout code.
            items(items = categories, span = { item -> GridItemSpan(item.columnSpan) }) { item ->
                BrowseCellView(
                    title = item.name,
                    content = item.id,
                    column = item.column,
                    doubleSpan = item.doubleSpan,
                    onClick = {
                        onCategoryCellClick.invoke(item.clickAction)
                    },
                    getImageSetup = getImageSetup
                )
            }
        }
    }
}

/**
 * The checks run in a fixed order: isLoading, then hasError, then hasCategories. If isLoading and
 * hasError are both true, only the loader is shown. If all three are false, the Box stays empty
 * and the body is blank.
 */
@Composable
fun CategoryContent(
    state: BrowseViewState,
    modifier: Modifier = Modifier,
    onCategoryCellClick: (BrowseCellAction) -> Unit,
    onRetryClick: () -> Unit,
    getImageSetup: (CategoryImageParams) -> ImageSetup
) {
    Box(modifier = modifier) {
        when {
            state.isLoading -> ProgressBarLoadingScreen()
            // Retry goes straight to the caller. The noNetwork flag only picks which kind of error
            // the error screen reports.
            state.hasError -> NetworkErrorScreen(
                modifier = Modifier.fillMaxSize(),
                isNetworkError = state.noNetwork,
                onRetryClick = onRetryClick
            )
            state.hasCategories -> {
                // The grid gets no modifier because the enclosing Box already carries the top
                // padding from the scaffold.
                CategoryCellGrid(
                    categories = state.categories,
                    padding = PaddingValues(bottom = 12.dp),
                    onCategoryCellClick = onCategoryCellClick,
                    getImageSetup = getImageSetup
                )
            }
        }
    }
}

/**
 * A card-style button that shows pressed feedback by changing colour instead of with a ripple,
 * since indication is null. It is HighlightColor while pressed and SurfaceColor otherwise. The
 * semantics are merged and then replaced, so accessibility services see one Button labelled
 * contentDescriptionText rather than a separate icon and text.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    contentDescriptionText: String,
    onClick: () -> Unit
) {
    // remember keeps the same interaction source across recompositions. A new source on each pass
    // would drop the pressed state it reports.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // isPressed is read as State, so pressing or releasing recomposes the card with the other
    // colour.
    val backgroundColor = if (isPressed) HighlightColor else SurfaceColor
    Card(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .semantics(mergeDescendants = true) { }
            .clearAndSetSemantics {
                // clearAndSetSemantics throws away the children's semantics, so the role and label
                // have to be set again here.
                role = Role.Button
                contentDescription = contentDescriptionText
            },
        shape = RoundedCornerShape(7.dp),
        backgroundColor = backgroundColor,
        elevation = 3.dp,
    ) {
        // The caller's modifier is applied to the inner row as well
        Row(
            modifier = modifier.height(52.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The icon has no description because the card's replaced semantics already describe
            // the whole button.
            Icon(painter = painterResource(id = iconRes), null, modifier = Modifier.size(16.dp), tint = PrimaryContentColor)
            Text(
                text = text,
                modifier = Modifier.padding(start = 8.dp),
                color = PrimaryContentColor,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Looks like a search field but takes no input. It is a bordered, clickable row with a magnifier
 * icon and a label, and a tap only calls onClick.
 */
@Composable
private fun SearchBar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The modifier order matters. The border and click area cover the full row at its minimum
    // 48.dp height, and the 16.dp horizontal padding is applied inside them. That keeps the padded
    // edges tappable and inside the border.
    Row(
        modifier = modifier
            .testTag("searchBar")
            .heightIn(min = 48.dp)
            .border(width = 1.dp, color = BorderColor)
            .clickableWithoutRipple(onClick = onClick, role = Role.Button)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_magnifying_glass),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SecondaryContentColor,
        )
        Spacer(Modifier.width(6.dp))
        // weight(1f) lets the label take all width left after the icon and its 6.dp spacer.
        Text(
            text = stringResource(R.string.home_search_label),
            modifier = Modifier.weight(1f),
            color = SecondaryContentColor,
            style = AppTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * verticalOffset is in pixels, because IntOffset inside the offset lambda is read at placement
 * time. For example, -20 moves both buttons 20 px up inside a Surface that itself stays in place.
 * Reading it in the lambda means offset changes only re-place the row and do not recompose it.
 */
@Composable
private fun ShortcutsBar(modifier: Modifier = Modifier, verticalOffset: Int = 0, onShortcutClick: (BrowseActionDefaults) -> Unit) {
    Surface(
        color = SurfaceColor,
        elevation = 0.dp,
        modifier = modifier.fillMaxWidth()
    ) {
        // Both buttons are aligned to the top, so a negative offset slides them up out of the
        // 62.dp row evenly.
        Row(
            modifier = Modifier
                .height(62.dp)
                .padding(start = 8.dp, top = 1.dp, end = 8.dp)
                .offset { IntOffset(0, verticalOffset) },
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have weight 1f, so they split the width left after the 8.dp side
            // padding and the 12.dp gap equally. The shopping list shortcut reports
            // BrowseActionDefaults.Fallback.
            IconButton(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_shopping_list,
                text = stringResource(R.string.shopping_list_button_text),
                contentDescriptionText = stringResource(R.string.shopping_list_button_content_description),
                onClick = { onShortcutClick(BrowseActionDefaults.Fallback) }
            )
            // The recipes shortcut reports BrowseActionDefaults.Placeholder. Callers tell the two
            // shortcuts apart only by which value they receive.
            IconButton(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_recipes,
                text = stringResource(R.string.recipes_button_text),
                contentDescriptionText = stringResource(R.string.recipes_button_content_description),
                onClick = { onShortcutClick(BrowseActionDefaults.Placeholder) }
            )
        }
    }
}

/**
 * The search bar has weight 1f, so it takes whatever width the trolley button leaves. The trolley
 * button's look comes from state.trolleyButtonState, and taps on either control are passed
 * straight to the callbacks.
 */
@Composable
private fun Toolbar(
    state: BrowseToolbarState,
    modifier: Modifier = Modifier,
    elevation: Dp = 4.dp,
    onTrolleyIconClick: () -> Unit,
    onSearchBarClick: () -> Unit
) {
    Surface(
        color = SurfaceColor,
        modifier = modifier.fillMaxWidth(),
        elevation = elevation
    ) {
        // The row height comes from the toolbar_height dimension resource. The 8.dp vertical
        // padding is added around it, so the Surface is that height plus 16.dp.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(dimensionResource(id = R.dimen.toolbar_height)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SearchBar(
                modifier = Modifier.weight(1f),
                onClick = onSearchBarClick,
            )

            // The trolley button's 16.dp start padding is what separates it from the search bar,
            // because the row itself sets no spacing.
            TrolleyToolbarButton(
                state = state.trolleyButtonState,
                contentPadding = PaddingValues(start = 16.dp),
                onClickAction = onTrolleyIconClick
            )
        }
    }
}
