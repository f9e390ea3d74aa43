/*
 * Renders one product-row placeholder by wrapping the shared skeleton layout in a shimmer
 * container.
 */
package trolley.ui

import androidx.compose.runtime.Composable
import app.typography.ColorTokens
import ui.shared.ShimmerContainer

@Composable
fun showSkeletonItem() {
    ShimmerContainer(
        color = ColorTokens.shimmerBackground,
        content = SkeletonItemSingletons.skeletonItemContent

    )
}
