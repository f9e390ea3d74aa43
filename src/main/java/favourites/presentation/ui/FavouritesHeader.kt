/*
 * Builds the header area of the favourites screen with Jetpack Compose: a toolbar holding a title
 * and trolley button, a category-tab strip, and a separate sort-and-filter block. FavouritesHeader
 * and SortFilterBar both read the same FavouritesScreenState and hide their lower parts under one
 * shared condition, so the sort and filter block appears exactly when the tabs do. Filter state
 * flows down as FilterState values, and each click goes back up through the supplied callbacks
 * instead of being handled here. Filter clicks report a plain index, 0 for all and 1 for on offer.
 */
package favourites.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.categorytabs.CategoryTabs
import app.results.FilterState
import app.trolley6.TrolleyToolbarButton
import app.typography.ColorTokens
import theme.AppTheme
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import favourites.state.FavouritesScreenState
import app.progress.CircularProgressIndicator as LoadingIndicator
import segmentedcontrol.Segment
import segmentedcontrol.SegmentedControl
import toolbar.TrolleyToolbarButtonState
import ui.shared.SkeletonRow

@Composable
private fun Count(filterState: FilterState) {
    // Initial draws nothing and Loading draws a skeleton placeholder. Results shows resultCount(),
    // while Empty passes zero straight to the plural text without asking the state.
    when (filterState) {
        is FilterState.Initial -> {
        }

        is FilterState.Loading -> LabelLoading()
        is FilterState.PopulatedFilterState.Results -> CountText(filterState.resultCount())
        is FilterState.PopulatedFilterState.Empty -> CountText(0)
    }
}

@Composable
private fun CountText(count: Int) = Box(
    modifier = Modifier.padding(start = 16.dp),
) {
    // count is passed twice: the first use picks the plural form and the second fills the number
    // placeholder in that string.
    Text(
        text = pluralStringResource(
            id = R.plurals.favourites_result_count, count,
            count
        ),
        modifier = Modifier.testTag("productCount"),
        color = ColorTokens.colorVLower,
        style = AppTheme.typography.bodyLarge,
    )
}

@Composable
fun FavouritesHeader(
    state: FavouritesScreenState,
    onTrolleyIconClicked: () -> Unit,
    onCategoryTabClick: (CategoryTab) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            state.trolleyButtonState,
            onTrolleyIconClicked
        )

        // Loading wins over visibility, so a spinner replaces the tabs even when
        // categoryTabsVisible is true. When neither branch holds, only the toolbar is drawn.
        when {
            state.categoryTabsState.isLoading -> {
                FullScreenLoadingView()
            }

            state.categoryTabsVisible -> {
                CategoryTabs(
                    state.categoryTabsState,
                    onCategoryTabClick = onCategoryTabClick
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun FilterBar(selectedFilterIndex: Int, onFilterClicked: (Int) -> Unit) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .padding(horizontal = 16.dp),
) {
    // Each Segment is selected when selectedFilterIndex equals its own index, so any index outside
    // 0 and 1 leaves neither segment marked. Both segments receive the addParagraph value the
    // control hands to this lambda.
    SegmentedControl(
        Modifier.padding(
            top = 8.dp,
            bottom = 8.dp
        ),
        2,
    ) { addParagraph ->
        Segment(
            selected = selectedFilterIndex == 0,
            text = stringResource(id = R.string.favourites_filter_all),
            contentDescriptionText = stringResource(id = R.string.favourites_filter_all_accessibility),
            modifier = Modifier.testTag("filterAllButton"),
            index = 0,
            addParagraph = addParagraph,
            testTag = stringResource(id = R.string.favourites_filter_all_accessibility),
            onSegmentClick = {
                onFilterClicked(0)
            }
        )
        // Index 1 is what onFilterClicked reports for this segment, and selectedFilterIndex must
        // hold 1 for it to show as selected.
        Segment(
            selected = selectedFilterIndex == 1,
            text = stringResource(id = R.string.favourites_filter_on_offer),
            contentDescriptionText = stringResource(id = R.string.favourites_filter_on_offer_accessibility),
            modifier = Modifier.testTag("filterOnOfferButton"),
            index = 1,
            addParagraph = addParagraph,
            testTag = stringResource(id = R.string.favourites_filter_on_offer_accessibility),
            onSegmentClick = {
                onFilterClicked(1)
            }
        )
    }
}

/**
 * fillMaxSize inside the header Column lets the spinner take whatever height the parent allows,
 * centred in that space.
 */
@Composable
private fun FullScreenLoadingView() = Box(
    modifier = Modifier
        .fillMaxSize(),
    contentAlignment = Alignment.Center
) {
    LoadingIndicator()
}

/**
 * Both Count and SortIcon draw this during Loading, so a loading sort bar shows one skeleton at
 * each end of the row.
 */
@Composable
private fun LabelLoading() = Box(
    modifier = Modifier.padding(horizontal = 16.dp),
) {
    SkeletonRow(
        modifier =
        Modifier.size(
            width = 66.dp,
            height = 24.dp
        )
    )
}

@Composable
private fun SortBar(filterState: FilterState, onSortClicked: () -> Unit) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 54.dp)
        .background(ColorTokens.colorBUpper),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Count(filterState)
    // The weighted spacer takes all leftover width, pushing the sort control to the far end while
    // the count stays at the start.
    Spacer(modifier = Modifier.weight(1f))
    SortIcon(filterState, onSortClicked)
}

/**
 * clickable comes before padding in the chain, so the 16dp end padding is part of the tappable
 * area as well.
 */
@Composable
private fun SortContent(onSortClicked: () -> Unit) = Row(
    modifier = Modifier
        .clickable(onClick = onSortClicked)
        .padding(end = 16.dp)
        .testTag("sortIcon"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = stringResource(id = R.string.search_sort),
        modifier = Modifier.padding(8.dp),
        color = ColorTokens.colorCLower,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.labelLarge,
    )
    // With a null content description, accessibility services describe this control only through
    // the text beside it.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_down),
        contentDescription = null,
        modifier = Modifier.size(12.dp),
        tint = ColorTokens.colorCLower,
    )
}

@Composable
fun SortFilterBar(state: FavouritesScreenState, onSortClicked: () -> Unit, onFilterClicked: (Int) -> Unit) {
    when {
        // This is the same condition FavouritesHeader uses, so while tabs load or are hidden,
        // neither the sort bar nor the filter bar is drawn.
        state.categoryTabsState.isLoading || !state.categoryTabsVisible -> {}
        else -> Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // filterSortBarState drives both the count on the left and the sort control on the
            // right of this row.
            SortBar(state.filterSortBarState, onSortClicked = onSortClicked)
            FilterBar(state.selectedFilterIndex, onFilterClicked = onFilterClicked)
        }
    }
}

@Composable
private fun SortIcon(filterState: FilterState, onSortClicked: () -> Unit) {
    // A sort control is offered only when there are results. Initial and Empty draw nothing, while
    // Loading shows the same skeleton as the count.
    when (filterState) {
        is FilterState.Initial, is FilterState.PopulatedFilterState.Empty -> {
        }

        is FilterState.Loading -> LabelLoading()
        is FilterState.PopulatedFilterState.Results -> SortContent(onSortClicked)
    }
}

@Composable
private fun Toolbar(
    trolleyButtonState: TrolleyToolbarButtonState,
    onTrolleyIconClicked: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = dimensionResource(R.dimen.toolbar_height))
        .background(ColorTokens.colorBLower)
        .padding(16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The title is held to one line and ellipsized, so a long string cannot wrap and push the
    // trolley button. SpaceBetween keeps the title at the start and the button at the end.
    Text(
        text = stringResource(R.string.home_navigation_favourites),
        modifier = Modifier.testTag("favouritesToolbarTitle"),
        color = ColorTokens.colorCLower,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = AppTheme.typography.titleLarge
    )
    TrolleyToolbarButton(
        trolleyButtonState,
        onClickAction = onTrolleyIconClicked
    )
}
