/*
 * Holds fixed Compose content for the landing page's loading state. It provides a skeleton for
 * each list cell, a list header with a divider below it, a narrow centered shimmer row, and a card
 * placeholder with an image area and a title bar. shimmerCardContent wraps cardPlaceholderContent
 * in a Card, so both show the same placeholder layout.
 */
package zendaza.landingpage.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ui.shared.SkeletonRow
import theme.AppTheme
import theme.dividerColor

// Composable lambdas that capture nothing, kept here so they are created only once
internal object ZendaZaLandingPageSingletons {
    /**
     * The Int index is ignored, so every lazy item shows the same cell skeleton.
     */
    val itemsContent: @Composable LazyItemScope.(Int) -> Unit  = {
        ShowTorroZaCellSkeleton()
    }
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Column {
            ZendaZaListHeader()
            // Bottom padding of 8.dp leaves space beneath the 1.dp divider.
            Divider(
                modifier = Modifier.padding(bottom = 8.dp),
                thickness = 1.dp,
                color = dividerColor
            )
        }
    }

    /**
     * align comes from BoxScope, so this must run inside a Box; the row is centered and spans 30%
     * of the width.
     */
    val shimmerContainerContent: @Composable BoxScope.() -> Unit = {
        SkeletonRow(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(.3f))
    }

    val cardPlaceholderContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // With matchHeightConstraintsFirst = false, the height follows from the full width
            // divided by cardImageAspectRatio.
            SkeletonRow(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(cardImageAspectRatio, matchHeightConstraintsFirst = false))
            // The title bar is 22.dp tall and takes 70% of the width left inside the 13.dp
            // padding.
            SkeletonRow(modifier = Modifier
                .padding(13.dp)
                .height(22.dp)
                .fillMaxWidth(0.7f))
        }
    }

    /**
     * The shape, elevation and colors apply only to the card frame; the content inside comes from
     * cardPlaceholderContent.
     */
    val shimmerCardContent: @Composable BoxScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = cardPlaceholderContent
        )
    }
}
