/*
 * A loading placeholder. A shimmer container wraps a horizontal lazy row of two fixed-height
 * blocks. The caller gives the block width and both colours, so the placeholder can match the size
 * of the cards it stands in for.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow

/**
 * The placeholder shown while the vouchers load: a shimmering row of voucher-card blocks, each
 * [width] dp wide, that does not scroll.
 */
object SkeletonCarousel {
    @Composable
    fun skeletonCarousel(width: Float, containerColor: Color, itemColor: Color) {
        ShimmerContainer(modifier = Modifier.testTag("vouchersSkeleton"), color = containerColor) {
            // Scrolling is turned off, because the blocks are only a placeholder. The 16dp side
            // padding and 8dp gaps set where the blocks sit.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                userScrollEnabled = false,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // Always two blocks, each 280dp tall, whatever the width.
                items(2) {
                    SkeletonRow(modifier = Modifier.width(width.dp), height = 280.dp, color = itemColor)
                }
            }
        }
    }
}
