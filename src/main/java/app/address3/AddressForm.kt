/*
 * Holds an Address's country value and six text fields for a form. The private constructor makes
 * fromAddress the only way to build one, and country is null when selectableCountry is null.
 */
package app.address3

import com.alrato.identity.registration.domain.model.Address

internal class AddressForm private constructor(
    private val country: String?,
    private val addressLineOne: String,
    private val addressLineTwo: String,
    private val addressLineThree: String,
    private val city: String,
    private val county: String,
    private val postcode: String,
) {
    companion object {
        fun fromAddress(address: Address) = AddressForm(
            address.selectableCountry?.value,
            address.addressLineOne,
            address.addressLineTwo,
            address.addressLineThree,
            address.city,
            address.county,
            address.postcode,
        )
    }
}
