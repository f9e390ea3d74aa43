package customer.address.mapping

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation.AddAddress

/**
 * A response without an id throws here instead of caching an address with no key. A missing postal
 * code becomes an empty string, while the other fields stay null.
 */
fun AddAddress.toCachedAddress() =
    CachedAddress(
        addressFk = this.id!!,
        title = this.addressee?.title,
        firstName = this.addressee?.firstName,
        lastName = this.addressee?.lastName,
        contactNumber = this.addressee?.contactNumber,
        line1 = this.line1,
        line2 = this.line2,
        line3 = this.line3,
        town = this.town,
        region = this.region,
        postalCode = this.postalCode.orEmpty(),
        country = this.country
    )
