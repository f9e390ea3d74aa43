/*
 * Converts an SDK domain address into the registration model's Address by copying each field
 * across.
 */
package address.mapping

import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.address.Address as DomainAddress

class AddressMapper {
    /**
     * The optional second and third lines, city and county become empty strings when null, while
     * line one and the postcode are passed through unchanged.
     */
    fun toAddress(domainModel: DomainAddress): Address =
        Address(
            id = domainModel.addressId,
            addressLineOne = domainModel.addressLine1,
            addressLineTwo = domainModel.addressLine2 ?: "",
            addressLineThree = domainModel.addressLine3 ?: "",
            city = domainModel.city ?: "",
            county = domainModel.county ?: "",
            postcode = domainModel.postcode,
        )
}
