/*
 * Holds the display text of one address, with its owner's title, name and phone number and a
 * membership flag, all as non-null values.
 */
package app.address6

data class AddressViewData(
        val addressId: String,
        val title: String,
        val firstName: String,
        val lastName: String,
        val contactNumber: String,
        val addressLineOne: String,
        val addressLineTwo: String,
        val addressLineThree: String,
        val city: String,
        val county: String,
        val postcode: String,
        val countryCode: String,
        val hasMembership: Boolean
) {
    // Personal details are masked in the string form.
    override fun toString(): String {
        // Only addressId and hasMembership are printed as values, and every other field is
        // replaced by a fixed placeholder. A logged instance therefore identifies the address
        // without showing its contents. equals and hashCode stay the generated ones and still
        // compare every field.
        return "AddressViewData(addressId=" + addressId +
                ", title=\u25a0\u25a0\u25a0, firstName=\u25a0\u25a0\u25a0, lastName=\u25a0\u25a0\u25a0, contactNumber=\u25a0\u25a0\u25a0, addressLineOne=\u25a0\u25a0\u25a0, addressLineTwo=\u25a0\u25a0\u25a0, addressLineThree=\u25a0\u25a0\u25a0, city=\u25a0\u25a0\u25a0, county=\u25a0\u25a0\u25a0, postcode=\u25a0\u25a0\u25a0, countryCode=\u25a0\u25a0\u25a0, hasMembership=" +
                hasMembership + ")"
    }
}
