/*
 * Joins the user details, address summary and country selection contracts into one screen state,
 * and adds observable loading, details visibility, summary view state and save-enabled values.
 */
package addresssummary

import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.LiveData
import app.address6.AddressViewState
import app.registration.selection.CountrySelector
import userdetails.UserDetailsView

interface AddressSummaryState : UserDetailsView, AddressSummaryCore, CountrySelector {

    val loading: StateFlow<Boolean>
    val showDetails: LiveData<Boolean>
    val summaryState: StateFlow<AddressViewState>
    val isSaveEnabled: StateFlow<Boolean>

}
