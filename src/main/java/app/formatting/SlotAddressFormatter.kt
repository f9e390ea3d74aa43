/*
 * Builds display text for a delivery slot's address, either from the slot's own name and postcode
 * or from the cached address whose id matches the slot. It also checks whether a registration
 * address can be used for delivery. A validator result counts as passing when validate returns
 * null.
 */
package app.formatting

import app.validation.Validator
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.orders.model.SlotAddress

object SlotAddressFormatter {

    private fun findAddressById(
        addresses: List<CachedAddress>,
        id: String?,
    ): CachedAddress? = addresses.find { it.addressId == id }

    private fun formatAddressLines(
        addressEntity: CachedAddress,
        includeCity: Boolean = true,
        includePostcode: Boolean = true,
    ): String {
        // Null lines are dropped, as are the city and postcode when their flag is false, but blank
        // strings are kept. For example, lines A, null and B with city C and the postcode excluded
        // give "A, B, C".
        val parts = listOfNotNull(
            addressEntity.addressLine1,
            addressEntity.addressLine2,
            addressEntity.addressLine3,
            addressEntity.city.takeIf { includeCity },
            addressEntity.postcode.takeIf { includePostcode },
        )
        return parts.joinToString(separator = ", ")
    }

    fun getSlotNameAndPostcode(slot: CachedSlotInfo): Pair<String, String> =
        slot.addressName.orEmpty() to slot.addressPostcode.orEmpty()

    fun getSlotAddressAndPostcode(
        slot: CachedSlotInfo,
        addresses: List<CachedAddress>,
        includeCity: Boolean = true,
    ): Pair<String, String> {
        // With no matching address, the text is empty and the postcode comes from the slot. With a
        // match, the postcode is kept out of the text and the address's own postcode is returned
        // beside it.
        val address = findAddressById(addresses, slot.addressId)
            ?: return "" to slot.addressPostcode.orEmpty()
        val addressText = formatAddressLines(
            addressEntity = address,
            includeCity = includeCity,
            includePostcode = false,
        )
        return addressText to address.postcode
    }

    /**
     * A null part is skipped instead of becoming an empty string, so no stray separator appears.
     */
    fun getSlotNameAndPostcodeText(slot: CachedSlotInfo): String =
        listOfNotNull(slot.addressName, slot.addressPostcode)
            .joinToString(separator = ", ")

    fun getSlotAddressText(
        slot: CachedSlotInfo,
        addresses: List<CachedAddress>,
    ): String {
        val address = findAddressById(addresses, slot.addressId)
            ?: return slot.addressPostcode.orEmpty()
        return formatAddressLines(
            addressEntity = address,
            includeCity = true,
            includePostcode = true,
        )
    }

    /**
     * Blank lines are dropped as well, and a null slotAddress yields an empty string.
     */
    fun formatSlotAddress(slotAddress: SlotAddress?): String =
        listOfNotNull(
            slotAddress?.line1,
            slotAddress?.line2,
            slotAddress?.line3,
        ).filterNot(String::isBlank).joinToString(separator = ", ")

    /**
     * True only when the address exists, has a selectable country, has a non-empty first line and
     * passes isPostcodeUnmatched; any failed step ends in false.
     */
    fun isValidDeliveryAddress(address: Address?) =
        address?.let { it.selectableCountry
            ?.takeIf { Validator.NotEmptyValidator().validate(address.addressLineOne) == null }
            ?.let { isPostcodeUnmatched(address) }
        }
            ?: false

    fun isEligibleAddress(address: Address?): Boolean =
        address?.let {
            isValidDeliveryAddress(address) && isUkAddress(address)
        } ?: false

    fun isGreatBritain(countryCode: String?) = countryCode == "GB"

    /**
     * Countries where isUnitedKingdom holds get the full postcode validator; other countries only
     * need a non-empty postcode.
     */
    private fun isPostcodeUnmatched(address: Address): Boolean =
        if (isCountryFlagged(address))
            Validator.PostcodeValidator().validate(address.postcode) == null
        else
            Validator.NotEmptyValidator().validate(address.postcode) == null

    /**
     * JE and GG count alongside GB here, whereas isGreatBritain accepts GB alone.
     */
    fun isUkMailingCountry(value: String?) = when (value) {
        "GB", "JE", "GG" -> true
        else -> false
    }

    fun isUkAddress(address: Address?) =
        isUkMailingCountry(address?.selectableCountry?.value)

    private fun isCountryFlagged(address: Address?): Boolean =
        (address?.selectableCountry?.isUnitedKingdom() ?: false)
}
