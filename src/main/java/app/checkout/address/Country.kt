/*
 * Pairs a display name with a code; codes GB, JE and GG count as UK jurisdiction, and
 * unitedKingdom() builds the GB entry.
 */
package app.checkout.address

data class Country(
    override val name: String,
    val code: String
) : Named {

    // Great Britain, Jersey or Guernsey
    val isUkJurisdiction get() = code == "GB" || code == "JE" || code == "GG"

    companion object {

        fun unitedKingdom() = Country(
            name = "United Kingdom",
            code = "GB",
        )

    }

}
