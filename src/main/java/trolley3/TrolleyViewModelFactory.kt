/*
 * Lets the view model provider create TrolleyViewModel with an AppState and a screen captured at
 * construction. create ignores the requested class and forwards both values to the assisted
 * TrolleyViewModel.Factory.
 */
package trolley3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import appstate.AppState
import com.alrato.analytics.firebase.models.FirebaseScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class TrolleyViewModelFactory @AssistedInject constructor(
    private val assistedFactory: TrolleyViewModel.Factory,
    @Assisted private val baseServiceViewModel: AppState,
    @Assisted private val screenName: FirebaseScreen
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(baseServiceViewModel, screenName) as T
    }
}
