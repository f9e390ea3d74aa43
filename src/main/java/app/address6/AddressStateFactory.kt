/*
 * Builds the loaded state for one address from a cached address. Nullable text fields become empty
 * strings so the view data holds no nulls, and the caller's flags choose which Loaded subtype, and
 * so which set of actions, the screen gets.
 */
package app.address6

import com.alrato.database.feature.customer.model.CachedAddress

class AddressStateFactory {

    fun createState(
            addressEntity: CachedAddress,
            isLoading: Boolean,
            hasMembership: Boolean = false,
            isRegistrationAddress: Boolean = false,
            isCandidateForMembership: Boolean = false,
            isContactAddressCandidate: Boolean = false
    ): AddressViewState.Loaded {

        // The postcode is copied as it stands, while every other text field falls back to an empty
        // string.
        val addressData = AddressViewData(
                addressId = addressEntity.addressId,
                title = addressEntity.title.orEmpty(),
                firstName = addressEntity.firstName.orEmpty(),
                lastName = addressEntity.lastName.orEmpty(),
                contactNumber = addressEntity.telephone1.orEmpty(),
                addressLineOne = addressEntity.addressLine1.orEmpty(),
                addressLineTwo = addressEntity.addressLine2.orEmpty(),
                addressLineThree = addressEntity.addressLine3.orEmpty(),
                city = addressEntity.city.orEmpty(),
                county = addressEntity.county.orEmpty(),
                postcode = addressEntity.postcode,
                countryCode = addressEntity.countryCode.orEmpty(),
                hasMembership = hasMembership
        )

        // The order sets precedence. For example, with isRegistrationAddress and
        // isContactAddressCandidate both true the result is RegistrationAddress, and with no flag
        // set it is DefaultAddress. isLoading reaches only ContactAddress and DefaultAddress.
        return when {
            isRegistrationAddress -> AddressViewState.Loaded.RegistrationAddress(addressData)
            isContactAddressCandidate -> AddressViewState.Loaded.ContactAddress(addressData, isLoading)
            isCandidateForMembership -> AddressViewState.Loaded.MembershipCandidate(addressData)
            else -> AddressViewState.Loaded.DefaultAddress(addressData, isLoading)
        }
    }
}
