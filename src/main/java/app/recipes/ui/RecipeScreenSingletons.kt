package app.recipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow
import theme.AppTheme

// Fixed composable lambdas of the recipe screen, mostly its loading placeholders.
internal object RecipeScreenSingletons {

    // Empty content slot.
    val emptyContent: @Composable () -> Unit = {
    }

    // Whole-screen loading skeleton: hero image, title lines, placeholder sections
    // and a non-scrollable placeholder list.
    val loadingContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
        ) {
            SkeletonRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(270.dp)
                    .heroDecoration(26.dp, 12.dp, PlaceholderBackground),
            )

            // The 16dp horizontal inset matches the start and end padding of the placeholder list
            // rows, so the two line up.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                LoadingIntroPlaceholder()
                // The title lines are half and quarter width so they read as ragged text.
                SkeletonRow(
                    modifier  = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(0.5f)
                        .height(22.dp),
                )
                SkeletonRow(
                    modifier  = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(0.25f)
                        .height(22.dp),
                )
                LoadingSummaryPlaceholder()
                LoadingInfoPlaceholder()
                LoadingTabsPlaceholder()
            }

            // Scrolling is off so the placeholder list stays fixed while loading; it only shows
            // the shape of the ingredients list.
            LazyColumn(userScrollEnabled = false) {
                ingredientsTab()
            }
        }
    }

    // Placeholder list row: a square block followed by a full-width line.
    val shimmerListRow: @Composable BoxScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(PlaceholderBackground)
                .padding(start = 16.dp, end = 16.dp, bottom = 21.dp),
        ) {
            SkeletonRow(modifier = Modifier.size(38.dp))

            // This line is as tall as the 38dp square, so each row keeps one height.
            SkeletonRow(modifier = Modifier.padding(start = 4.dp).fillMaxWidth().height(38.dp))
        }
    }

    // Placeholder list item wrapping the row above in a shimmer.
    val shimmerListItem: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerContainer(modifier = Modifier.fillMaxWidth()) {
            // This lambda needs a BoxScope receiver, which the ShimmerContainer content block
            // supplies.
            shimmerListRow()
        }
    }

    // Placeholder card body: two full-width lines separated by a spacer.
    val shimmerCardBody: @Composable BoxScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // With 16dp padding on every side, the body is 16 + 40 + 8 + 40 + 16 = 120dp tall.
            SkeletonRow(modifier = Modifier.fillMaxWidth().height(40.dp))
            Spacer(modifier = Modifier.height(8.dp))
            SkeletonRow(modifier = Modifier.fillMaxWidth().height(40.dp))
        }
    }

    // Card content showing the placeholder card body in a shimmer.
    val shimmerCardContent: @Composable ColumnScope.() -> Unit = {
        ShimmerContainer {
            // As in the list item, ShimmerContainer supplies the BoxScope receiver that this body
            // needs.
            shimmerCardBody()
        }
    }
}
