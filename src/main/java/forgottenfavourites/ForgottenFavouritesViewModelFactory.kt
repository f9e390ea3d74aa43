package forgottenfavourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.services.slot.model.SlotType

/**
 * Creates the forgotten favourites view model for one slot type and screen through the assisted
 * factory.
 */
class ForgottenFavouritesViewModelFactory(
    private val assistedFactory: ForgottenFavouritesViewModel.AssistedFactory,
    private val slotType: SlotType,
    private val screen: FirebaseScreen,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedFactory.create(slotType, screen) as T
}
