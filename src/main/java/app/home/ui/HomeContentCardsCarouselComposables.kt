/*
 * Skeleton placeholder for a content-card carousel: a title bar above a horizontal row of two
 * card-sized blocks. shimmerComposable builds the column and passes carouselItemComposable to
 * LazyRow as its per-item content, so changing the item lambda changes every placeholder card.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.shared.SkeletonRow

internal object HomeContentCardsCarouselComposables {
    /**
     * Each item fills the row's available width and is a fixed 364 dp tall.
     */
    val carouselItemComposable: @Composable (LazyItemScope.(Int) -> Unit) = {
        SkeletonRow(
            modifier =
                Modifier
                    .fillParentMaxWidth()
                    .height(364.dp),
        )
    }

    val shimmerComposable: @Composable (ColumnScope.() -> Unit) = {
        Column(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    bottom = 28.dp,
                ),
        ) {
            // The 156 by 24 dp block stands in for the carousel title, with 16 dp of space below
            // it.
            SkeletonRow(modifier = Modifier.size(156.dp, 24.dp))
            Spacer(modifier = Modifier.height(16.dp))
            // The 38 dp end padding narrows the space each item fills, so the second card appears
            // only as a strip at the edge. Scrolling is disabled, so that layout stays fixed.
            LazyRow(
                contentPadding =
                    PaddingValues(
                        end = 38.dp,
                    ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                userScrollEnabled = false,
            ) {
                // Always exactly two items, and the Int index is ignored by the item lambda.
                items(2, itemContent = carouselItemComposable)
            }
        }
    }
}
