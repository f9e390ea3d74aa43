/*
 * Hosts the card content in a SubcomposeLayout whose measure policy is a MeasureLambda. That
 * policy is built from the view state, the checked state, the change callback and the shared
 * mutable painter, layout, rect and bounds states.
 */
package app.flippable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.SubcomposeLayout
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState

internal class CardContentLambda(
    private val state: RalteZoCardViewState,
    private val checked: State<Boolean>,
    private val onChange: (Boolean) -> Unit,
    private val painterState: MutableState<ImageBitmap?>,
    private val layoutState: MutableIntState,
    private val rectState: MutableState<Rect>,
    private val boundsState: MutableState<Rect>,
) {

    @Composable
    fun renderContent() {
        SubcomposeLayout(
            measurePolicy = remember(state, checked, onChange) {
                MeasureLambda(
                    state = state,
                    painterState = painterState,
                    checked = checked,
                    onChange = onChange,
                    layoutState = layoutState,
                    rectState = rectState,
                    boundsState = boundsState,
                )
            }
        )
    }
}
