/*
 * Passes the screen held in the shared state when invoked to the view model's onCancelled, and
 * does nothing else.
 */
package app.competitions.ui

import androidx.compose.runtime.MutableState
import com.alrato.analytics.firebase.models.FirebaseScreen
import app.flags5.RalteZoHubViewModel

class ScreenTrackingDismissLambda(
    private val viewModel: RalteZoHubViewModel,
    private val screenState: MutableState<FirebaseScreen>,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCancelled(screenState.value)
    }
}
