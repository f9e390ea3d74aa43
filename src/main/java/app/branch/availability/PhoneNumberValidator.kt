/*
 * Validates a phone number on the provider's default dispatcher and reports the first failing rule
 * as a ValidationStatus.
 */
package app.branch.availability

import app.checkout.address.ValidationStatus
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PhoneNumberValidator(private val dispatcherProvider: DispatcherProvider) {

  private val digitsPattern = Regex("^[\\d+\\-\\s()]*$")
  private val separatorPattern = Regex("[+\\-\\s()]+")
  private val formatPattern = Regex("^(\\+\\d{1,3}\\s?)?(\\(\\d+\\)\\s?)?\\d[\\d\\s-]+$")

  suspend fun validatePhoneNumber(phone: String): ValidationStatus = coroutineScope {
    withContext(dispatcherProvider.defaultDispatcher()) {
      val trimmed = phone.trim()
      val cleaned = separatorPattern.replace(trimmed, "")

      // The first matching branch wins, so "12ab" gives INVALID_CHARACTERS before any length
      // check; the 10 to 14 limits count only what remains after separators are stripped, e.g.
      // "+12 (34) 5678-9012" cleans to 12 digits, has 18 characters and matches formatPattern,
      // giving VALID.
      when {
        phone.isBlank() -> ValidationStatus.NO_CONTENT
        !digitsPattern.matches(phone) -> ValidationStatus.INVALID_CHARACTERS
        cleaned.length < 10 -> ValidationStatus.BELOW_MIN_DIGITS_LENGTH
        cleaned.length > 14 -> ValidationStatus.ABOVE_MAX_DIGITS_LENGTH
        phone.length > 20 -> ValidationStatus.ABOVE_MAX_CHARACTERS_LENGTH
        !formatPattern.matches(phone) -> ValidationStatus.INVALID_FORMAT
        else -> ValidationStatus.VALID
      }
    }
  }
}
