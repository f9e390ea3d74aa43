/*
 * Renders a category browsing screen from a CategoriesScreenState, either as a centred loading
 * spinner or as a collapsing toolbar above a scrolling list of category rows. The list rows are
 * chosen per CategoryListItem subtype, and every tappable row reports its own categoriesAction
 * through the single onCategoriesActionClick callback supplied by the caller. Toolbar title,
 * trolley button and search visibility all come from the same state object, so a new state
 * recomposes the whole screen consistently. Tappable rows track their pressed state themselves to
 * swap background colour.
 */
package app.categories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.categories.CategoryDestination as CategoriesAction
import app.categories.CategoryListItem
import app.categories.CategoriesScreenState
import images.ImageSetup as ImageAsset
import app.typography.AppTheme
import app.typography.DefaultBackgroundColor
import app.typography.DividerColor
import app.typography.ImageOverlayColor
import app.typography.OfferTextColor
import app.typography.PressedBackgroundColor
import app.trolley6.CollapsingToolbar
import app.trolley6.DefaultBrowseCollapsedToolbarContent
import app.trolley6.ExpandedImageToolbarContent
import app.progress.CircularProgressIndicator as LoadingIndicator
import app.snackbar.helpers.clickableWithoutRipple
import category2.CategoryCount
import category2.CategoryText
import com.alrato.groceries.R
import app.persistent.PersistentList as ImmutableList

@Composable
fun CategoriesScreen(
    screenState: CategoriesScreenState,
    onBackClick: () -> Unit,
    onSearchIconClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
    onCategoriesActionClick: (CategoriesAction) -> Unit,
    getCategoryImage: (Int, Int) -> ImageAsset,
) {
    // Full-screen loading is checked first, so it wins even when showCategories is also true; if
    // neither flag is set, nothing is emitted at all.
    when {
        screenState.isFullScreenLoading -> {
            Loading()
        }
        screenState.showCategories -> {
            // The toolbar reports a collapse fraction to both slots, so the expanded image header
            // and the collapsed bar can cross-fade; the expanded slot also receives the parent
            // size for sizing the image from getCategoryImage.
            CollapsingToolbar(
                expandedContent = { fraction, parentWidth, parentHeight ->
                    ExpandedImageToolbarContent(
                        title = screenState.title,
                        parentWidth = parentWidth,
                        parentHeight = parentHeight,
                        fraction = fraction,
                        getImageSetup = getCategoryImage,
                        background = ImageOverlayColor,
                    )
                },
                collapsedContent = { fraction ->
                    DefaultBrowseCollapsedToolbarContent(
                        title = screenState.title,
                        trolleyButtonState = screenState.trolleyButtonState,
                        fraction = fraction,
                        showSearch = screenState.isSearchIconVisible,
                        onBackClick = onBackClick,
                        onSearchClick = onSearchIconClick,
                        onTrolleyIconClick = onTrolleyIconClick,
                    )
                },
                body = {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        // The Surface fills the toolbar body so the list sits on an opaque
                        // background while the header collapses over it.
                        CategoriesContent(
                            categories = screenState.categoriesItems,
                            onCategoriesActionClick = onCategoriesActionClick,
                        )
                    }
                },
            )
        }
    }
}

@Composable
private fun Loading() {
    // Fills the available space and centres the indicator, so the spinner stays in the middle
    // regardless of screen size.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator()
    }
}

@Composable
private fun CategoriesContent(
    categories: ImmutableList<CategoryListItem>,
    onCategoriesActionClick: (CategoriesAction) -> Unit,
) {
    // The bottom content padding leaves 40dp of empty space after the last row, and the test tag
    // lets UI tests find the list.
    LazyColumn(
        modifier = Modifier.testTag("categoriesList"),
        contentPadding = PaddingValues(bottom = 40.dp),
    ) {
        // Offers, view-all and subcategory rows are each followed by an inset divider, while a
        // TotalCount item shows only its count with no divider; for example offers, two
        // subcategories and a count give four rows and three dividers.
        items(categories) { item ->
            when (item) {
                is CategoryListItem.Offers -> {
                    CategoryOfferElement(item, onCategoriesActionClick)
                    ListDivider()
                }
                is CategoryListItem.ViewAllCategory -> {
                    CategoryViewAllElement(item, onCategoriesActionClick)
                    ListDivider()
                }
                is CategoryListItem.SubCategory -> {
                    SubCategoryElement(item, onCategoriesActionClick)
                    ListDivider()
                }
                is CategoryListItem.TotalCount -> CategoryCount(item.count)
            }
        }
    }
}

@Composable
private fun CategoryOfferElement(
    offer: CategoryListItem.Offers,
    onCategoriesActionClick: (CategoriesAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same remembered interaction source feeds both the pressed-state reading and the click
    // handler, so a press on the row flips isPressed and the background switches to the pressed
    // colour until release; remember keeps the source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The offers row text is a formatted string resource that takes the category name as its
    // argument and is drawn in the offer colour.
    CategoryText(
        text = stringResource(R.string.categories_list_subcategory_view_offers, offer.name),
        modifier = modifier
            .background(if (isPressed) PressedBackgroundColor else DefaultBackgroundColor)
            .testTag("categoryOfferElement")
            .clickableWithoutRipple(
                interactionSource = interactionSource,
            ) { onCategoriesActionClick(offer.categoriesAction) },
        color = OfferTextColor,
    )
}

@Composable
private fun CategoryViewAllElement(
    viewAll: CategoryListItem.ViewAllCategory,
    onCategoriesActionClick: (CategoriesAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The view-all row uses its own formatted string with the category name and is set in the bold
    // body style to stand apart from plain subcategory rows.
    CategoryText(
        text = stringResource(R.string.categories_list_subcategory_view_all, viewAll.name),
        modifier = modifier
            .background(if (isPressed) PressedBackgroundColor else DefaultBackgroundColor)
            .testTag("categoryViewAllElement")
            .clickableWithoutRipple(
                interactionSource = interactionSource,
            ) { onCategoriesActionClick(viewAll.categoriesAction) },
        style = AppTheme.typography.bodyBold,
    )
}

@Composable
private fun SubCategoryElement(
    subCategory: CategoryListItem.SubCategory,
    onCategoriesActionClick: (CategoriesAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Subcategory rows show the name as given, with the default CategoryText style and colour.
    CategoryText(
        text = subCategory.name,
        modifier = modifier
            .background(if (isPressed) PressedBackgroundColor else DefaultBackgroundColor)
            .testTag("categoryElement")
            .clickableWithoutRipple(
                interactionSource = interactionSource,
            ) { onCategoriesActionClick(subCategory.categoriesAction) },
    )
}

@Composable
private fun ListDivider() {
    // The divider is 1dp thick and inset 16dp on both sides, so it does not run to the screen
    // edges.
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = DividerColor,
    )
}
