/*
 * Builds the trolley screen's top bar as a column holding a toolbar, an optional checkout summary
 * and an offline banner. The highlighted flag drives both the background fill and the shadow
 * elevation, so the bar looks raised only when highlighted. All state arrives as parameters, and
 * the button click is passed on to the summary bar without change.
 */
package trolley.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.caldetia.composables.CheckoutSummaryBar
import app.caldetia.composables.offlineBanner as OfflineModeBanner
import app.caldetia.composables.CaldeTiaToolbar
import app.typography.ColorTokens
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent
import theme.Elevation

@Composable
fun showTrolleyTopAppBar(
    title: StringContent,
    totalLabel: StringContent,
    buttonState: AlratoButtonState,
    highlighted: Boolean,
    isOffline: Boolean,
    showCheckoutSummary: Boolean,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Drawn behind the column's children, so the fill covers the whole bar without
                // hiding the toolbar or summary.
                drawRect(
                    color = if (highlighted) ColorTokens.toolbarHighlight else Color.Transparent
                )
            }
            .graphicsLayer {
                // The Dp elevation is converted to pixels inside the graphics layer, where density
                // is available. Zero removes the shadow.
                shadowElevation = if (highlighted) Elevation.raised.toPx() else 0f
            }
    ) {
        // zIndex(1f) draws the toolbar above the other children of this column only.
        CaldeTiaToolbar(
            title = title,
            modifier = Modifier
                .testTag("spgTrolleyToolbar")
                .zIndex(1f)
        )

        // When false, the summary is not composed, so totalLabel, buttonState and onButtonClick go
        // unused.
        if (showCheckoutSummary) {
            CheckoutSummaryBar(
                totalLabel = totalLabel,
                buttonState = buttonState,
                onButtonClick = onButtonClick
            )
        }

        // Always composed, with isOffline passed through rather than checked here.
        OfflineModeBanner(isOffline)
        Spacer(modifier = Modifier.height(1.dp))
    }
}
