/*
 * Reports the screen held in the shared state, read when invoked, to the view model's
 * onSettingsOpened, then navigates back.
 */
package app.competitions.ui

import androidx.compose.runtime.MutableState
import com.alrato.analytics.firebase.models.FirebaseScreen
import app.flags5.RalteZoHubViewModel
import pellazo.AddressNavigator

class ScreenTrackingLambda(
    private val viewModel: RalteZoHubViewModel,
    private val navigator: AddressNavigator,
    private val screenState: MutableState<FirebaseScreen>,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSettingsOpened(screenState.value)
        navigator.navigateBack()
    }
}
