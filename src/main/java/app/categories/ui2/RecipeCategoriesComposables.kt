/*
 * Provides two stateless composable lambdas for loading placeholders: one draws a tall full-width
 * bar above a shorter half-width bar, and the other shows a skeleton card as a lazy list item.
 */
package app.categories.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.AlratoThemeAccess
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import ui.shared.SkeletonRow

object RecipeCategoriesComposables {
    val shimmerContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SkeletonRow(
                modifier = Modifier
                    .height(116.dp)
                    .fillMaxWidth(),
                color = AlratoThemeAccess.alratoColors.shimmerColor
            )

            // Modifiers apply from outer to inner, so the 8dp padding comes first and the 22dp
            // height and half-width fraction are measured inside it, which makes the row 38dp
            // tall.
            SkeletonRow(
                modifier = Modifier
                    .padding(8.dp)
                    .height(22.dp)
                    .fillMaxWidth(fraction = 0.5f),
                color = AlratoThemeAccess.alratoColors.shimmerColor
            )
        }
    }

    /**
     * The LazyItemScope receiver means this lambda is used as item content in a lazy list.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        SkeletonCard()
    }
}
