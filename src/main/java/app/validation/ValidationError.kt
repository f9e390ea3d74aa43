/*
 * Closed set of form-validation failures, each holding the string resource id of its message. Most
 * cases are singleton objects. FieldLengthExceeded and UnsupportedChars are classes whose value
 * toStringContent passes as a format argument. The is* helpers cover only six of the cases.
 * Callers test any other case with an `is` check.
 */
package app.validation

import androidx.annotation.StringRes
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

sealed class ValidationError(@StringRes val messageResId: Int) {

    /**
     * By default the message resource is used with no format arguments.
     */
    open fun toStringContent(): StringContent = StringContent.Resources(messageResId)

    fun isFieldRequired(): Boolean = this is FieldRequired
    fun isBlankPassword(): Boolean = this is BlankPassword
    fun isPasswordTooShort(): Boolean = this is PasswordTooShort
    fun isPasswordMissingNumber(): Boolean = this is PasswordMissingNumber
    fun isPasswordMissingLetter(): Boolean = this is PasswordMissingLetter
    /**
     * True for any UnsupportedChars instance, whatever characters it holds.
     */
    fun isUnsupportedChars(): Boolean = this is UnsupportedChars

    object FieldRequired : ValidationError(R.string.field_required_error_message)
    /**
     * The limit becomes the single format argument: for example, maxLength 50 yields
     * Resources(messageResId, listOf("50")).
     */
    class FieldLengthExceeded(private val maxLength: Int) : ValidationError(R.string.field_length_exceeded_error_message) {
        override fun toStringContent(): StringContent =
            StringContent.Resources(messageResId, listOf(maxLength.toString()))
    }

    object BlankEmail : ValidationError(R.string.error_message_blank_email)
    object InvalidEmail : ValidationError(R.string.error_message_invalid_email)
    object EmailInUse : ValidationError(R.string.account_details_email_in_use_error_message)

    object BlankPassword : ValidationError(R.string.error_message_blank_password)
    object PasswordTooShort : ValidationError(R.string.password_validation_length)
    object PasswordMissingNumber : ValidationError(R.string.password_validation_one_number)
    object PasswordMissingLetter : ValidationError(R.string.password_validation_one_letter)
    /**
     * The offending characters are passed unchanged as the only format argument.
     */
    class UnsupportedChars(private val invalidChars: String) : ValidationError(R.string.unsupported_chars_message) {
        override fun toStringContent(): StringContent =
            StringContent.Resources(messageResId, listOf(invalidChars))
    }

    object InvalidPostcode : ValidationError(R.string.error_message_invalid_postcode)
    object IncompletePostcode : ValidationError(R.string.incomplete_postcode_error)

    object LuhnCheckFailed : ValidationError(R.string.link_card_luhn_check_error_message)
    object InvalidCardNumber : ValidationError(R.string.link_card_number_error_message)
    object LinkCardAlreadyLinked : ValidationError(R.string.link_card_already_linker_error)

    object ContactNumberTooManyChars : ValidationError(R.string.contact_number_error_above_max_chars)
    object ContactNumberTooManyDigits : ValidationError(R.string.contact_number_error_above_max_digits)
    object ContactNumberTooFewDigits : ValidationError(R.string.contact_number_error_below_min_digits)
    object ContactNumberInvalidChars : ValidationError(R.string.contact_number_error_invalid_chars)
    /**
     * Uses the same message resource as ContactNumberInvalidChars but is a separate object, so the
     * two never compare equal.
     */
    object ContactNumberInvalidCharsAlt : ValidationError(R.string.contact_number_error_invalid_chars)
}
