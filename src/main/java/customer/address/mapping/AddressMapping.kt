/*
 * Maps the result of a GraphQL add-address mutation into the database's CachedAddress model.
 */
package customer.address.mapping

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation.AddAddress

/**
 * Throws NullPointerException when id is null. A null addressee makes all four name and phone
 * fields null, and a null postal code becomes an empty string.
 */
fun AddAddress.toCachedAddress() =
    CachedAddress(
        addressId = this.id!!,
        title = this.addressee?.title,
        firstName = this.addressee?.firstName,
        lastName = this.addressee?.lastName,
        telephone1 = this.addressee?.contactNumber,
        addressLine1 = this.line1,
        addressLine2 = this.line2,
        addressLine3 = this.line3,
        city = this.town,
        county = this.region,
        postcode = this.postalCode.orEmpty(),
        countryCode = this.country
    )
