package address.mapping

import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.address.Address as DomainAddress

class AddressMapper {
    /**
     * Missing optional lines, city and county become empty strings; addressLine1 and postcode are
     * passed through unchanged.
     */
    fun toAddress(domainModel: DomainAddress): Address =
        Address(
            id = domainModel.addressId,
            addressLine1 = domainModel.addressLine1,
            addressLine2 = domainModel.addressLine2 ?: "",
            addressLine3 = domainModel.addressLine3 ?: "",
            city = domainModel.city ?: "",
            county = domainModel.county ?: "",
            postcode = domainModel.postcode,
        )
}
