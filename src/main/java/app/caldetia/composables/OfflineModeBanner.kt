/*
 * Shows a full-width banner that slides open vertically while networkState is true and collapses
 * when it turns false. The banner is a row holding a tinted icon and a single line of text. Each
 * of the three elements carries a test tag plus a custom semantics attribute that records its
 * colour or drawable, so UI tests can check them.
 */
package app.caldetia.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.resources.R
import theme.AppTheme
import app.typography.ColorTokens

@Composable
fun offlineBanner(networkState: Boolean, modifier: Modifier = Modifier) {
    // The caller's flag drives the animation directly, and once the shrink finishes the row leaves
    // the composition until the flag is true again.
    AnimatedVisibility(
        visible = networkState,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // The caller's modifier comes first in the chain. 46dp is only a minimum height, so larger
        // text scaling can make the banner taller.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 46.dp)
                .background(ColorTokens.contentX)
                .padding(horizontal = 16.dp)
                .semantics {
                    testTag = "spgOfflineModeBanner"
                    // Records the same colour passed to background so a test can assert it. Keep
                    // the two in step if the colour changes.
                    TestSemanticsProperties.setTestBackgroundColorAttribute(this, ColorTokens.contentX)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with a null contentDescription, so accessibility reads only
            // the text. Its tint matches the text colour.
            Image(
                painter = painterResource(id = R.drawable.ic_offline),
                contentDescription = null,
                modifier = Modifier
                    .semantics {
                        testTag = "spgOfflineModeBannerIcon"
                        TestSemanticsProperties.setTestDrawableResAttribute(this, R.drawable.ic_offline)
                    },
                colorFilter = ColorFilter.tint(ColorTokens.backgroundB)
            )
            // Long translations are cut to one line with an ellipsis instead of wrapping, so the
            // banner's height stays the same.
            Text(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .semantics {
                        testTag = "spgOfflineModeBannerText"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.backgroundB)
                    },
                text = stringResource(id = R.string.spg_banner_network_lost_text),
                color = ColorTokens.backgroundB,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
        }
    }
}
