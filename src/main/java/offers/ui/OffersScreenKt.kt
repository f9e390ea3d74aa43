/*
 * Renders the offers browse screen in Jetpack Compose from one OffersScreenState snapshot.
 * OffersScreen shows a loading screen or Content, and Content wraps the body in a collapsing
 * toolbar: its expanded part comes from OffersComposableSingletons.lambda1, and its collapsed part
 * shows the uppercase title with back, search and trolley buttons. The body is an error screen
 * with retry when hasError is set, or a two-column lazy grid where each OfferListItem variant is
 * drawn by its own composable and spans the columns it asks for. Every user action goes upward
 * through the callbacks, and an item whose action is null does nothing when tapped.
 */
package offers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.offers.state.OfferAction
import app.offers.state.OfferListItem
import app.offers.state.OffersScreenState
import app.category.image.CategoryImageParams
import toolbar.TrolleyToolbarButtonState
import app.trolley6.CollapsingToolbar
import app.trolley6.DefaultBrowseCollapsedToolbarContent as browseCollapsedToolbarContent
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.bindingadapters.formatBoldTags
import app.ui.buttons.IconSize as ButtonStyle
import app.snackbar.helpers.appClickable
import images.ImageSetup
import ui.shared.ErrorScreen
import ui.shared.LoadingScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.BrowseCellView as BrowseCell
import com.alrato.ui.buttons.UnderlineButton as AlratoUnderlineButton

//region Content
@Composable
private fun Content(
    viewState: OffersScreenState,
    toolbarState: TrolleyToolbarButtonState,
    onBackClick: () -> Unit,
    onSearchIconClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
    onOfferTypeClick: (OfferAction) -> Unit,
    getCategoryImageSetup: (CategoryImageParams) -> ImageSetup,
    onRetryClick: () -> Unit,
) {
    // The toolbar is 154dp tall when expanded, and the collapsed content receives the current
    // collapse fraction and passes it through as fraction. The search icon appears only when
    // isSearchIconVisible is true.
    CollapsingToolbar(
        expandedHeight = 154.dp,
        scaffoldEnabled = true,
        expandedContent = OffersComposableSingletons.lambda1,
        collapsedContent = { collapseFraction ->
            browseCollapsedToolbarContent(
                title = stringResource(id = R.string.browse_offers).uppercase(),
                trolleyButtonState = toolbarState,
                fraction = collapseFraction,
                showSearch = viewState.isSearchIconVisible,
                onBackClick = onBackClick,
                onSearchClick = onSearchIconClick,
                onTrolleyIconClick = onTrolleyIconClick,
            )
        },
    ) {
        // An error wins over the item list, so a state with both hasError and items shows only the
        // error screen. isNoNetwork is passed as the second positional argument and picks which
        // error ErrorScreen shows.
        if (viewState.hasError) {
            ErrorScreen(
                modifier = Modifier.fillMaxSize(),
                viewState.isNoNetwork,
                onRetryClick = { onRetryClick() }
            )
        } else {
            // The grid has two fixed columns, so an item's columnSpan decides its width: a span of
            // 2 takes the whole row, and a span of 1 takes half a row beside the next item.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(bottom = 12.dp),
                modifier =
                    Modifier
                        .fillMaxSize()
                        .testTag("offersList")
            ) {
                // The when covers the four OfferListItem subtypes. Only OfferTypeButton receives
                // the grid index, which it uses to add top space before the first row. Category
                // cells and the footer forward their action only when it is non-null.
                itemsIndexed(
                    items = viewState.itemList,
                    span = { _, item ->
                        GridItemSpan(item.columnSpan)
                    },
                    itemContent = { index, item ->
                        when (item) {
                            is OfferListItem.OfferTypeItem -> OfferTypeButton(item, index, onOfferTypeClick)
                            is OfferListItem.Separator -> BrowseSectionTitle()
                            is OfferListItem.OfferCategoryItem ->
                                BrowseCell(
                                    content = item.id,
                                    title = item.name,
                                    column = item.column,
                                    doubleSpan = item.isExpanded,
                                    onClick = { item.action?.let(onOfferTypeClick) },
                                    getImageSetup = getCategoryImageSetup,
                                )

                            is OfferListItem.Footer -> ViewAll { item.action?.let(onOfferTypeClick) }
                        }
                    }
                )
            }
        }
    }
}
//endregion

@Composable
fun OffersScreen(
    viewState: OffersScreenState,
    onBackClick: () -> Unit,
    onSearchIconClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
    onOfferTypeClick: (OfferAction) -> Unit,
    getCategoryImageSetup: (CategoryImageParams) -> ImageSetup,
    onRetryClick: () -> Unit,
) {
    // The loading check comes first, so while isLoading is true neither the error screen nor the
    // list is built, whatever else the state holds.
    Surface(modifier = Modifier.fillMaxSize()) {
        if (viewState.isLoading) {
            LoadingScreen()
        } else {
            // The trolley button state is read from viewState here and handed to Content as its
            // own parameter, which passes it to the collapsed toolbar.
            Content(
                viewState = viewState,
                toolbarState = viewState.trolleyButtonState,
                onBackClick = onBackClick,
                onSearchIconClick = onSearchIconClick,
                onTrolleyIconClick = onTrolleyIconClick,
                onOfferTypeClick = onOfferTypeClick,
                getCategoryImageSetup = getCategoryImageSetup,
                onRetryClick = onRetryClick
            )
        }
    }
}

/**
 * Draws one offer type as a full-width underline button on the colorMLower background, padded 22dp
 * horizontally and 8dp vertically. The title is resolved and uppercased, then lowercased with
 * spaces replaced to form the test tag: "Half Price" becomes "HALF PRICE" on screen and
 * "half_price" as the tag. A 16dp spacer is added above the button only when this item sits at
 * grid index 0.
 */
@Composable
private fun OfferTypeButton(
    item: OfferListItem.OfferTypeItem,
    index: Int,
    onClick: (OfferAction) -> Unit,
) {
    // The context is read outside the Column because the title is resolved against
    // context.resources inside the content lambda.
    val context = LocalContext.current
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(ColorTokens.colorMLower)
                .padding(horizontal = 22.dp)
                .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            val title = item.title.resolve(context.resources).uppercase()
            // Test tag is the title in lower case with spaces replaced by underscores
            val text =
                title
                    .lowercase()
                    .replace(" ", "_")
            if (index == 0) Spacer(modifier = Modifier.height(16.dp))
            AlratoUnderlineButton(
                title,
                ButtonStyle.Medium(),
                Modifier
                    .fillMaxWidth()
                    .testTag(text),
                onClick = { item.action?.let(onClick) },
            )
        },
    )
}

/**
 * Draws the Separator item as a section heading. The offers_browse string goes through
 * formatBoldTags, so its tagged parts use the bold paragraph style and the rest use the normal
 * weight. It has 42dp of space above and 16dp below.
 */
@Composable
private fun BrowseSectionTitle() {
    // region Content
    Text(
        text =
            formatBoldTags(
                stringToFormat = stringResource(id = R.string.offers_browse),
                boldSpanStyle = AlratoThemeAccess.alratoTypography.paragraph.toSpanStyle().copy(fontWeight = FontWeight.Bold),
                defaultSpanStyle = AlratoThemeAccess.alratoTypography.paragraph.toSpanStyle().copy(fontWeight = FontWeight.Normal),
            ),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 42.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .testTag("offersCategoriesTitle"),
        color = ColorTokens.colorVLower,
    )
    // endregion Content
}

/**
 * Draws the expanded toolbar as a colorMLower box with the uppercase screen title centred and
 * pushed 54dp down. The alpha argument fades only the title; the background stays fully opaque.
 * The title's display style gets a colorVUpper shadow offset by 2 and 4 pixels with a 2-pixel
 * blur.
 */
@Composable
internal fun ExpandedOffersToolbarContent(alpha: Float) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(ColorTokens.colorMLower),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = stringResource(id = R.string.browse_offers).uppercase(),
                style =
                    AlratoThemeAccess.alratoTypography.displayStyle.copy(
                        shadow =
                            Shadow(
                                color = ColorTokens.colorVUpper,
                                offset = Offset(2f, 4f),
                                blurRadius = 2f,
                            )
                    ),
                modifier =
                    Modifier
                        .alpha(alpha)
                        .padding(top = 54.dp)
                        .testTag("offersTitle"),
                color = ColorTokens.colorBLower,
                textAlign = TextAlign.Center,
            )
        },
    )
}

/**
 * Draws the Footer item as a tappable "view all" link. The offers_view_all string is formatted
 * like the section heading, but with the label style's bold and normal weights.
 */
@Composable
private fun ViewAll(onClick: () -> Unit) {
    // The test tag and click handler are set on the outer Box, so taps land on the whole footer
    // area, including the text's 20dp top and 40dp bottom padding.
    Box(
        modifier =
            Modifier
                .background(ColorTokens.colorMLower)
                .testTag("offersViewAllCta")
                .appClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
        content = {
            Text(
                text =
                    formatBoldTags(
                        stringToFormat = stringResource(id = R.string.offers_view_all),
                        boldSpanStyle = AlratoThemeAccess.alratoTypography.labelStyle.toSpanStyle().copy(fontWeight = FontWeight.Bold),
                        defaultSpanStyle = AlratoThemeAccess.alratoTypography.labelStyle.toSpanStyle().copy(fontWeight = FontWeight.Normal)
                    ),
                color = ColorTokens.colorBLower,
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 20.dp, bottom = 40.dp)
            )
        },
    )
}
