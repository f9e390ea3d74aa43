/*
 * Represents the result of validating a contact number, pairing a validity flag with a string
 * resource id for the message to show. The valid case still carries a resource id, and every error
 * subtype gets isValid false through ContactNumberError, which only takes the message.
 */
package account.registration

import androidx.annotation.StringRes
import app.resources10.StringResources

sealed class ContactNumberValidationResult(
        val isValid: Boolean,
        @StringRes
        val validationMessage: Int
) {
    object ContactNumberValid :
            ContactNumberValidationResult(isValid = true, validationMessage = StringResources.empty_string)

    sealed class ContactNumberError(
            @StringRes message: Int
    ) : ContactNumberValidationResult(isValid = false, validationMessage = message) {

        object NoContentError :
                ContactNumberError(StringResources.contact_number_error_no_content)

        object AboveMaxCharsError :
                ContactNumberError(StringResources.contact_number_error_above_max_chars)

        object AboveMaxDigitsError :
                ContactNumberError(StringResources.contact_number_error_above_max_digits)

        object BelowMinDigitsError :
                ContactNumberError(StringResources.contact_number_error_below_min_digits)

        object InvalidCharsError :
                ContactNumberError(StringResources.contact_number_error_invalid_chars)

        /**
         * InvalidFormatError reuses the invalid-chars message, so it differs from
         * InvalidCharsError by type but shows the same text.
         */
        object InvalidFormatError :
                ContactNumberError(StringResources.contact_number_error_invalid_chars)
    }
}
