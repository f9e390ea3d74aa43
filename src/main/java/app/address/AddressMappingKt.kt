/*
 * Converts addresses between the registration model, the account add-address request, the GraphQL
 * add-address result and the cached database row, and turns a cached row into a checkout
 * addressee. Each mapper is a single constructor call with no shared state. Most of these calls
 * pass arguments by position, so their order must match the target constructors.
 */
package app.address

import app.checkout.address.Addressee as Addressee2
import app.checkout.address.Title
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.customer.model.Addressee

/**
 * The name and contact details come from the caller, and the address fields come from the
 * receiver. The addressee always gets the fixed string "true" as its fourth argument.
 */
fun Address.toAddAddressRequest(
    title: String,
    firstName: String,
    lastName: String,
    contactNumber: String,
): AddAddressRequest =
    AddAddressRequest(
        Addressee(contactNumber, firstName, lastName, "true", title),
        country.code,
        addressLineOne,
        addressLineTwo,
        addressLineThree,
        postcode,
        city,
        county,
    )

/**
 * Only the country code is carried into SelectableCountry, and a missing code becomes empty.
 * Nullable lines, city and county become empty strings, while postcode and addressId pass through
 * unchanged.
 */
fun CachedAddress.toAddress(): Address =
    Address(
        addressId,
        SelectableCountry("", countryCode.orEmpty()),
        addressLine1.orEmpty(),
        addressLine2.orEmpty(),
        addressLine3.orEmpty(),
        city.orEmpty(),
        county.orEmpty(),
        postcode,
    )

/**
 * This throws NullPointerException when the mutation result has no id. Every addressee field is
 * null when the addressee is missing, and a missing postalCode becomes empty.
 */
fun AddAddressMutation.AddAddress.toCachedAddress(): CachedAddress =
    CachedAddress(
        id!!,
        addressee?.title,
        addressee?.firstName,
        addressee?.lastName,
        addressee?.contactNumber,
        line1,
        line2,
        line3,
        town,
        region,
        postalCode.orEmpty(),
        country,
    )

/**
 * The title is wrapped as given, with null treated as empty. telephone1 supplies the
 * contact number.
 */
fun CachedAddress.toRegistrationAddress(): Addressee2 =
    Addressee2(
        title = Title(title.orEmpty()),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        contactNumber = telephone1.orEmpty(),
    )
