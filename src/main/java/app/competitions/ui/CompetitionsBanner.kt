/*
 * Draws a tappable banner card with a megaphone icon, the competitions title and an external-link
 * indicator in one row, all tinted with the same foreground colour. The whole card calls
 * onBannerClick with no ripple and carries a test tag. Only the title text gives screen readers a
 * label; both icons are marked decorative.
 */
package app.competitions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.snackbar.helpers.clickableWithoutRipple
import theme.AppTheme
import theme.SurfaceColor as backgroundColor
import theme.TextPrimary as foregroundColor

@Composable
fun CompetitionsBanner(
    modifier: Modifier = Modifier,
    onBannerClick: () -> Unit,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val a11y = stringResource(StringIds.hub_competitions_title)
    // The click handler and tag are chained onto the caller's modifier, so any caller sizing or
    // padding applies first.
    Card(
        modifier = modifier
            .clickableWithoutRipple(onClick = onBannerClick)
            .testTag("competitionsBanner"),
    ) {
        // Background comes before padding, so the colour also fills the 16 dp padded area.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor)
                .padding(16.dp)
        ) {
            // A null description makes accessibility services skip this icon, because the title
            // text already labels the banner.
            Icon(
                painter = painterResource(DrawableResources.ic_megaphone),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = foregroundColor,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the text all width left between the icons, which pushes the
            // trailing icon to the end; unbounded height lets long titles measure taller than the
            // row's incoming constraint.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(unbounded = true)
                    .semantics { contentDescription = a11y },
                text = stringResource(StringIds.hub_competitions_title),
                color = foregroundColor,
                style = AppTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                painter = painterResource(DrawableResources.ic_external_link_indicator_dark),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = foregroundColor,
            )
        }
    }
}
