/*
 * Lets ViewModelProvider obtain the view model from the assisted factory, using the order id and
 * screen that this factory holds.
 */
package app.conflicts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alrato.analytics.firebase.models.FirebaseScreen

internal class SyteLorViewModelFactory(
    private val orderId: String,
    private val firebaseScreen: FirebaseScreen,
    private val assistedFactory: SyteLorViewModel.ViewModelFactory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, and the created model is cast to T unchecked.
        return assistedFactory.create(orderId, firebaseScreen) as T
    }
}
