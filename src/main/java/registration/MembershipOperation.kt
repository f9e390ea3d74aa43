/*
 * Carries the address and user details for one membership step, with one subtype for joining and
 * one that also holds a card number to link.
 */
package registration

import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

sealed class MembershipOperation(val address: Address, val userDetails: UserDetails) {
    val addressId: String? = address.id

    class JoinOperation(address: Address, userDetails: UserDetails) : MembershipOperation(address, userDetails)

    class CardOperation(val cardNumber: String, address: Address, userDetails: UserDetails) :
        MembershipOperation(address, userDetails)
}
