/*
 * Declares what an address summary holder offers: checking and updating the selected country,
 * setting, reading and observing the address and its validity, submitting, and observing whether
 * user details are shown.
 */
package addresssummary

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

interface AddressSummaryCore {

    fun canSelectCountry(selectedCountry: SelectableCountry): Boolean
    val address: LiveData<Address>
    fun observeAddress(): Flow<Address?>
    fun updateCountry(country: SelectableCountry)
    fun submit()
    fun observeDisplayUserDetails(): LiveData<Boolean>
    fun setAddress(address: Address)
    fun observeAddressValidity(): LiveData<Pair<Address, Boolean>>

}
