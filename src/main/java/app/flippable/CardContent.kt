/*
 * Renders the card's back side as a full-width image scaled to fit. It tags the image for UI tests
 * with a fixed tag and with the drawable resource id taken from the view state.
 */
package app.flippable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.bindingadapters.TestSemanticsProperties
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState

class CardContent(val state: RalteZoCardViewState) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Image(
            painter = painterResource(state.backImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().semantics {
                testTag = "backLogo"
                // Records the same resource id that painterResource draws, so tests can check
                // which drawable is shown.
                TestSemanticsProperties.setTestDrawableResId(this, state.backImage)
            },
            contentScale = ContentScale.Fit,
        )
    }
}
