/*
 * A sealed set of states in which payload-free objects mark plain phases, while three data classes
 * carry what the next step needs.
 */
package sellelia

import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import contact.addresses.ContactAddressCandidates

sealed class SelleLiaState {
    object Idle : SelleLiaState()

    object Started : SelleLiaState()

    object Saving : SelleLiaState()

    object Saved : SelleLiaState()

    object Failed : SelleLiaState()

    object Editing : SelleLiaState()

    object Loaded : SelleLiaState()


    /**
     * Carries a single flag for the finishing step.
     */
    data class Finish(
        val usedUkOrCiAddress: Boolean,
    ) : SelleLiaState()

    /**
     * Holds the non-null address and user details to open in the edit step.
     */
    data class GoToEditAddress(
        val selectedAddress: Address,
        val selectedUserDetails: UserDetails,
    ) : SelleLiaState()

    /**
     * Pairs the current address summary with the candidates offered for a change.
     */
    data class ChangeAddress(
        val selectedAddressSummary: AddressSummary,
        val addressCandidates: ContactAddressCandidates,
    ) : SelleLiaState()
}
