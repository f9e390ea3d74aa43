/*
 * Sealed set of outcomes the screen can emit. Argument-free actions are singleton objects, and
 * data classes carry either the addresses for the bottom sheet or the address and user details
 * needed for editing.
 */
package contact.addresses

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

/*
Navigation and bottom-sheet events for the contact address screen.
 */
sealed class ContactAddressDestination {
    object Back : ContactAddressDestination()

    /**
     * selectedAddress is nullable, so the sheet can open with no address preselected.
     */
    data class GoToAddressesBottomSheet(
        val selectedAddress: CachedAddress?,
        val addresses: List<CachedAddress>,
    ) : ContactAddressDestination()

    data class GoToEditAddress(
        val address: Address,
        val userDetails: UserDetails,
    ) : ContactAddressDestination()

    object Done : ContactAddressDestination()

    object Retry : ContactAddressDestination()

    object Refresh : ContactAddressDestination()

    object Close : ContactAddressDestination()

    object Confirm : ContactAddressDestination()

    object Skip : ContactAddressDestination()
}
