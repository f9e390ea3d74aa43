/*
 * Stacks a toolbar above a checkout summary bar that slides in and out vertically as visible
 * changes. The title, total label, button state and click handler all come from the caller
 * unchanged.
 */
package scanproduct.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.caldetia.composables.CheckoutSummaryBar
import app.caldetia.composables.CaldeTiaToolbar
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent

@Composable
internal fun ScanProductTopAppBarView(
    modifier: Modifier,
    title: StringContent,
    visible: Boolean,
    totalLabel: StringContent,
    buttonState: AlratoButtonState,
    onButtonClick: () -> Unit,
) {
    Column(modifier = modifier) {
        // A zIndex of 1 draws the toolbar above its sibling summary bar, so the bar does not paint
        // over the toolbar while it animates.
        CaldeTiaToolbar(title = title, modifier = Modifier.zIndex(1f))
        // When visible becomes false, the bar shrinks to zero height before it leaves the layout,
        // so the column's height follows the animation.
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            CheckoutSummaryBar(
                totalLabel = totalLabel,
                buttonState = buttonState,
                onButtonClick = onButtonClick,
            )
        }
    }
}
