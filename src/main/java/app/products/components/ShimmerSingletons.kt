package app.products.components

import androidx.compose.foundation.layout.x
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import layout.h_2
import ui.shared.SkeletonRow

/**
 * Each lambda is one shared instance, the same on every recomposition.
 */
object ShimmerSingletons {

    // Placeholder row shown inside the shimmer container while the bar loads
    val shimmerContent: @Composable h_2.() -> Unit = {
        SkeletonRow(modifier = Modifier.x(50.dp))
    }
}
