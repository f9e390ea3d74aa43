/*
 * Provides which of the customer's saved addresses a membership screen should preselect. Each
 * address list from the repository is matched against the cached customer details' contact address
 * id. The result is shared in viewModelScope and kept alive for 5 seconds after the last
 * subscriber leaves.
 */
package membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loyalty.presentation.PreselectedMembershipAddress
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CustomerAddressViewModel(
    private val customerRepository: CustomerRepository
) : ViewModel() {

    val addresses: StateFlow<PreselectedMembershipAddress> =
        customerRepository.getAddressesFlow()
            .map { addresses ->
                val firstAddress = addresses.firstOrNull()
                // Takes only the first cached value, so later changes to customer details do not
                // re-run this mapping unless the address list emits again.
                val customerDetails =
                    customerRepository.getCachedCustomerDetails().firstOrNull()
                val contactAddessId = customerDetails?.contactAddress?.addressId
                val preselectedAddress =
                    addresses.firstOrNull { it.addressId == contactAddessId }
                // Falls back to the first address when nothing matches. For example, addresses [A,
                // B] with B's id as contact give B and true, an unmatched id gives A and false,
                // and an empty list gives null and false.
                PreselectedMembershipAddress(
                    address = preselectedAddress ?: firstAddress,
                    hasContactAddress = preselectedAddress != null,
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = PreselectedMembershipAddress(address = null, hasContactAddress = false)
            )
}
