package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import service.BaseServiceViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * Adapts the assisted factory to ViewModelProvider so the framework can build HomeViewModel with a
 * fixed service view model and screen.
 */
internal class HomeViewModelFactory(
    private val assistedFactory: HomeViewModel.Factory,
    private val baseServiceViewModel: BaseServiceViewModel,
    private val firebaseScreen: FirebaseScreen
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never inspected. The cast only holds when HomeViewModel is the requested
        // type.
        return assistedFactory.create(baseServiceViewModel, firebaseScreen) as T
    }
}
