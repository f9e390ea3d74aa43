/*
 * Holds the product-row placeholder layout as one composable lambda in an object, so every caller
 * shares a single instance. A Row places a fixed 56dp column of image and price bars at the left.
 * A weighted column fills the remaining width with the description and promotion bars. Each bar
 * carries a test tag so UI tests can find it.
 */
package trolley.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import ui.shared.SkeletonRow

object SkeletonItemSingletons {
    val skeletonItemContent: @Composable BoxScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTokens.shimmerBackground)
                .padding(16.dp)
                .testTag("spgProductItemSkeleton"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                SkeletonRow(
                    modifier = Modifier
                        .size(56.dp)
                        .testTag("spgProductItemImageSkeleton"),
                    height = 56.dp,
                    color = ColorTokens.skeletonPlaceholder
                )
                // Because padding comes after size, the outer box stays 56dp square, and the 12dp
                // price bar sits in the lower 30dp, 26dp below the image.
                SkeletonRow(
                    modifier = Modifier
                        .size(56.dp)
                        .padding(top = 26.dp)
                        .testTag("spgProductItemPriceSkeleton"),
                    height = 12.dp,
                    color = ColorTokens.skeletonPlaceholder
                )
            }

            // weight(1f) gives this column all width left over in the Row. For example, on a 360dp
            // screen, 360 minus 32dp Row padding minus 56dp leaves 272dp. The start padding sits
            // inside that, leaving 256dp for the bars.
            Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
                // The 10dp bottom padding separates the description bar from the promotion bar
                // below it.
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .testTag("spgProductItemDescriptionSkeleton"),
                    height = 12.dp,
                    color = ColorTokens.skeletonPlaceholder
                )
                // fillMaxWidth(0.5f) makes this bar half the column's inner width, 128dp in the
                // 360dp example.
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag("spgProductItemPromotionSkeleton"),
                    height = 12.dp,
                    color = ColorTokens.skeletonPlaceholder
                )
            }
        }
    }
}
