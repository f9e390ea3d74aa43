/*
 * Holds one shared composable lambda that draws a single skeleton row as content for a
 * constraints-aware shimmer box, padded 16dp at the sides and 8dp below, sized 60 by 20dp, tinted
 * with the theme's skeleton color.
 */
package app.search.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.shared.SkeletonRow
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.typography.ThemeAccess

/**
 * As a val in an object, the lambda is created once and every caller gets the same instance.
 */
object SearchScreenSingletons {
    // Skeleton placeholder row drawn inside the shimmer container.
    val shimmerContainerContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        SkeletonRow(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ).size(
                        width = 60.dp,
                        height = 20.dp,
                    ),
            color = ThemeAccess.colors.skeleton,
        )
    }
}
