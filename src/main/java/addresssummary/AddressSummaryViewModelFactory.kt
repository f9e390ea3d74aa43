/*
 * Builds the address summary view model through a Dagger assisted factory. The address, the user
 * details and the four flags are captured when this factory is created. create passes them, with
 * the injected countries data source, to the assisted factory.
 */
package addresssummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import app.content.AcknowledgmentsLoader as CountriesDataSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class AddressSummaryViewModelFactory @AssistedInject constructor(
    private val assistedFactory: AddressSummaryViewModel.AddressSummaryViewModelFactory,
    @Assisted private val address: Address = Address(),
    @Assisted private val userDetails: UserDetails = UserDetails(),
    @Assisted private val displayUserDetails: Boolean = false,
    @Assisted private val requiresUkOrCiAddress: Boolean = false,
    @Assisted private val preselectUk: Boolean = false,
    @Assisted private val isRegistrationAddress: Boolean = false,
    private val countriesDataSource: CountriesDataSource,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted. The cast is unchecked, so a request for another view model
        // class is not caught here.
        return assistedFactory.create(
            address,
            userDetails,
            displayUserDetails,
            requiresUkOrCiAddress,
            preselectUk,
            isRegistrationAddress,
            countriesDataSource,
        ) as T
    }
}
