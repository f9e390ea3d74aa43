package app.products.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.shared.SkeletonRow

/**
 * Each lambda is one shared instance, the same on every recomposition.
 */
object ShimmerSingletons {

    // Placeholder row shown inside the shimmer container while the bar loads
    val shimmerContent: @Composable BoxScope.() -> Unit = {
        SkeletonRow(modifier = Modifier.width(50.dp))
    }
}
