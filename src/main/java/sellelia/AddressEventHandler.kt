/*
 * Receives address events through one method per AddressEvent variant, and each method is called
 * by that variant's dispatch with the variant's fields. Implementations can react to events
 * without checking their types.
 */
package sellelia

import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

internal interface AddressEventHandler {
    fun onDismissed()
    fun onAddressAdded(address: Address, userDetails: UserDetails, fillMethod: AddressFillMethod)
    fun onAddressEdited(address: Address, userDetails: UserDetails, fillMethod: AddressFillMethod)
    fun onAnotherAddressSelected(address: Address, userDetails: UserDetails)
    fun onCardNumberChanged(value: String)
    fun onConfirmed()
    fun onRetried()
    fun onClosed()
    /**
     * Both parameters are nullable because SetupWithAddress holds nullable fields.
     */
    fun onSetupWithAddress(address: Address?, userDetails: UserDetails?)
    fun onCompleted()
}
