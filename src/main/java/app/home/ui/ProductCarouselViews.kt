/*
 * Draws shimmering skeleton placeholders shown while a product carousel loads: a full carousel
 * with a title and a row of four tab-like bars, or just the product row with an optional header.
 * Both screens end in the same horizontally scrolling row of four fixed-size grey cards, so the
 * placeholder card size and spacing are set in one place.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow

@Composable
fun ProductCarouselLoadingView(modifier: Modifier = Modifier) {
    ShimmerContainer {
        Column(modifier = modifier) {
            SkeletonRow(
                modifier =
                    Modifier
                        .size(width = 146.dp, height = 24.dp)
                        .padding(start = 16.dp),
            )
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                SkeletonRow(modifier = Modifier.size(width = 100.dp, height = 24.dp))
                SkeletonRow(modifier = Modifier.size(width = 56.dp, height = 24.dp))
                SkeletonRow(modifier = Modifier.size(width = 57.dp, height = 24.dp))
                SkeletonRow(modifier = Modifier.size(width = 35.dp, height = 24.dp))
            }
            ProductPodsLazyRow()
        }
    }
}

@Composable
fun ProductPodsLoadingView(
    modifier: Modifier = Modifier,
    showHeader: Boolean = false,
) {
    // Passes a fully transparent copy of the card colour instead of the container's default
    // colour.
    ShimmerContainer(color = ColorTokens.colorBLower.copy(alpha = 0f)) {
        Column(modifier = modifier) {
            if (showHeader) {
                Spacer(modifier = Modifier.height(20.dp))
                SkeletonRow(
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp)
                            .size(width = 218.dp, height = 24.dp),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            ProductPodsLazyRow()
        }
    }
}

@Composable
fun ProductPodsLazyRow(elevated: Boolean = false) {
    LazyRow(
        modifier = Modifier.padding(top = 8.dp),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The count is fixed at four whatever the screen width, so wider screens show the row
        // ending early.
        items(4) { ProductLoadingView(elevated = elevated) }
    }
}

@Composable
private fun ProductLoadingView(elevated: Boolean) {
    Surface(
        modifier = Modifier.size(width = 145.dp, height = 352.dp),
        shape = RectangleShape,
        color = ColorTokens.colorBLower,
        elevation = if (elevated) 3.dp else 0.dp,
    ) {}
}
