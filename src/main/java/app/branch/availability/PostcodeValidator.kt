/*
 * Decides whether an address's postcode is acceptable: a United Kingdom address must match the UK
 * postcode pattern, and any other only needs a non-blank postcode.
 */
package app.branch.availability

import app.utils2.removeSpaces
import com.alrato.identity.registration.domain.model.Address
import kotlinx.coroutines.coroutineScope

class PostcodeValidator {

  private fun countryIsSupported(address: Address?): Boolean {
    return address?.selectableCountry?.isUnitedKingdom() == true
  }

  // UK postcode format, including the special GIR 0AA code
  private val getPostcodeRegex = Regex("^([Gg][Ii][Rr] ?0[Aa]{2})|((([A-Za-z][0-9]{1,2})|(([A-Za-z][A-Ha-hJ-Yj-y][0-9]{1,2})|(([A-Za-z][0-9][A-Za-z])|([A-Za-z][A-Ha-hJ-Yj-y][0-9]?[A-Za-z]))))[0-9][A-Za-z]{2})$")

  suspend fun isPostcodeValid(address: Address) : Boolean = coroutineScope {
    // A null selectableCountry makes countryIsSupported false, so that address takes the non-blank
    // check instead of the pattern.
    if (!countryIsSupported(address)) {
      !address.postcode.removeSpaces().isNullOrBlank()
    } else {
      getPostcodeRegex.matches(address.postcode.removeSpaces())
    }
  }
}
