/*
 * Holds reusable Compose content lambdas for the rewards screen. The loading list stacks one title
 * placeholder and three card placeholders built from skeleton rows. The empty state wraps a
 * centred icon, title and description in an elevated card. Each value is a lambda with a receiver
 * scope, so callers pass it directly to matching slots such as item, items or Card content.
 */
package loyalty.membership.rewards

import app.resources3.DrawableResources
import app.resources3.StringIds
import theme.AppTheme
import app.typography.ColorTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.shared.SkeletonRow

// Loading placeholders and empty-state content of the rewards screen.
internal object RewardsScreenComposables {

    /**
     * Title placeholder, 48% of the row width and 24 dp tall, shown once at the top of the loading
     * list.
     */
    val firstItemContent: @Composable LazyItemScope.() -> Unit = {
        SkeletonRow(
            modifier = Modifier.fillMaxWidth(0.48f),
            height = 24.dp,
            color = ColorTokens.skeletonTitle
        )
    }

    /**
     * Card placeholder; the Int is the item index passed in by items, which is ignored, so every
     * copy looks alike.
     */
    val secondItemContent: @Composable LazyItemScope.(Int) -> Unit = {
        SkeletonRow(
            modifier = Modifier.fillMaxWidth(),
            height = 364.dp,
            color = ColorTokens.skeletonCard
        )
    }

    // Non-scrollable placeholder list shown while the rewards load.
    val shimmerContainerContent: @Composable BoxScope.() -> Unit = {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorTokens.shimmerBackground),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 28.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false
        ) {
            // One title row comes first, then three card rows, each separated by 16 dp from
            // spacedBy.
            item(content = firstItemContent)
            items(3, itemContent = secondItemContent)
        }
    }

    /**
     * Body of the empty-state card; it takes a ColumnScope receiver because Card content is a
     * ColumnScope lambda, and nests its own centred column with 16 dp padding.
     */
    val emptyCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Decorative icon with no content description, so screen readers skip it; the test tag
            // lets UI tests find it.
            Icon(
                painter = painterResource(DrawableResources.ic_error_info),
                contentDescription = null,
                modifier = Modifier
                    .testTag("brimeRixEmptyScreenIcon")
                    .size(40.dp),
                tint = ColorTokens.emptyStateIcon
            )
            // Spacers give 16 dp between icon and title and 8 dp between title and description.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(StringIds.my_john_lewis_rewards_empty_title),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(
                    StringIds.my_john_lewis_rewards_empty_description
                ),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * Empty state for use as a lazy list item: a square-cornered card with 8 dp elevation on the
     * theme surface colour, filled with emptyCardContent.
     */
    val emptyScreenContent: @Composable LazyItemScope.() -> Unit = {
        Card(
            modifier = Modifier.testTag("brimeRixEmptyScreen"),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            content = emptyCardContent
        )
    }
}
