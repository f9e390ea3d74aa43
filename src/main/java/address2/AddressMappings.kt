/*
 * Converts a registration address into two other shapes. One is a cached address record, which can
 * be built without user details. The other is an add-address request, which needs user details and
 * can fall back to a default country. Both read the same address lines, city, county and postcode,
 * but they take the title from different properties of the user details.
 */
package address2

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.customer.model.Addressee

/**
 * A missing address id or country becomes an empty string through orEmpty. When userDetails is
 * null, the title, first and last names and the phone number are all null. The title here comes
 * from its label, not its value.
 */
fun Address.toCachedAddress(userDetails: UserDetails?) =
    CachedAddress(
        addressId = this.id.orEmpty(),
        title = userDetails?.title?.label,
        firstName = userDetails?.firstName,
        lastName = userDetails?.lastName,
        telephone1 = userDetails?.contactNumber,
        addressLine1 = this.addressLineOne,
        addressLine2 = this.addressLineTwo,
        addressLine3 = this.addressLineThree,
        city = this.city,
        county = this.county,
        postcode = this.postcode,
        countryCode = this.selectableCountry?.value.orEmpty()
    )

/**
 * Falls back to [defaultCountry] when no country is selected on the address.
 */
fun Address.toAddAddressRequest(
    userDetails: UserDetails,
    defaultCountry: String? = null
): AddAddressRequest {
    // The default applies only when the selected country is null or blank and a default was
    // supplied. For example, a blank selection with default "GB" gives "GB". A blank " " with no
    // default is kept as " ", and a null with no default becomes "".
    val countryCode =
        if (selectableCountry?.value.isNullOrBlank() && defaultCountry != null) {
            defaultCountry
        } else {
            selectableCountry?.value.orEmpty()
        }

    // The title value, not its label, is sent here, and a null title becomes empty. The modified
    // field is always left null.
    val addressee = Addressee(
        title = userDetails.title?.value.orEmpty(),
        firstName = userDetails.firstName,
        lastName = userDetails.lastName,
        contactNumber = userDetails.contactNumber,
        modified = null
    )

    // The county is sent as region and the city as town.
    return AddAddressRequest(
        addressee = addressee,
        country = countryCode,
        lineOne = addressLineOne,
        lineTwo = addressLineTwo,
        lineThree = addressLineThree,
        postalCode = postcode,
        region = county,
        town = city
    )
}
