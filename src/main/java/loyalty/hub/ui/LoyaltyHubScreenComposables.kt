/*
 * Holds composable lambdas for the loyalty hub screen tabs: one that renders nothing and one that
 * shows a logo image. The logo's opacity comes from the caller and is animated toward that value
 * rather than applied at once.
 */
package loyalty.hub.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.bindingadapters.TestSemanticsProperties

internal object LoyaltyHubScreenComposables {
    /**
     * Renders nothing; it can stand where a tab needs some composable content.
     */
    val placeholderContent: @Composable () -> Unit = {}

    /**
     * Whenever logoAlpha changes between recompositions, animatedAlpha moves smoothly from its
     * current value to the new one instead of jumping. For example, a change from 1f to 0.4f fades
     * the image gradually.
     */
    val membershipTabContent: @Composable (logoAlpha: Float) -> Unit = { logoAlpha ->
        val animatedAlpha by animateFloatAsState(
            targetValue = logoAlpha,
            label = "Acme logo alpha"
        )
        Image(
            modifier = Modifier.height(40.dp).semantics {
                // These semantics let UI tests find the image by tag and check which drawable it
                // shows, so the tag and resource id must stay in step with those tests.
                testTag = "loyaltyHubRalteZoTab"
                TestSemanticsProperties.setTestDrawableResId(this, DrawableResources.raltezo_logo)
            },
            painter = painterResource(DrawableResources.raltezo_logo),
            contentDescription = stringResource(StringIds.acc_my_alrato_tab),
            alpha = animatedAlpha
        )
    }
}
