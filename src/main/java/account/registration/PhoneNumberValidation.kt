/*
 * Maps each ValidationStatus to a contact-number state: VALID becomes ContactNumberValid, and each
 * of the six failure statuses becomes its own ContactNumberError subtype.
 */
package account.registration

import app.checkout.address.ValidationStatus

fun ValidationStatus.toPhoneNumberState(): ContactNumberValidationResult {
    // With no else branch, this when compiles only while every ValidationStatus value is mapped,
    // so a new status needs a branch here.
    return when (this) {
        ValidationStatus.VALID -> ContactNumberValidationResult.ContactNumberValid
        ValidationStatus.NO_CONTENT -> ContactNumberValidationResult.ContactNumberError.NoContentError
        ValidationStatus.INVALID_CHARACTERS -> ContactNumberValidationResult.ContactNumberError.InvalidCharsError
        ValidationStatus.BELOW_MIN_DIGITS_LENGTH -> ContactNumberValidationResult.ContactNumberError.BelowMinDigitsError
        // Digit-count and character-count limits stay apart: the two ABOVE_MAX statuses map to
        // different errors.
        ValidationStatus.ABOVE_MAX_DIGITS_LENGTH -> ContactNumberValidationResult.ContactNumberError.AboveMaxDigitsError
        ValidationStatus.ABOVE_MAX_CHARACTERS_LENGTH -> ContactNumberValidationResult.ContactNumberError.AboveMaxCharsError
        ValidationStatus.INVALID_FORMAT -> ContactNumberValidationResult.ContactNumberError.InvalidFormatError
    }
}
