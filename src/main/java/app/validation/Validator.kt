package app.validation

import android.util.Patterns

/**
 * One rule applied to a form field's text: [validate] returns the error to show, or null when the
 * text passes. Form validators (app.forms.validation) run a field's rules in order and collect every
 * error.
 */
sealed class Validator {

    abstract fun validate(input: String?): ValidationError?

    /** The field must hold some text. */
    class NotEmptyValidator : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.isNullOrEmpty()) ValidationError.FieldRequired else null
    }

    /** The field must hold something other than white space. */
    class NotBlank : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.isNullOrBlank()) ValidationError.FieldRequired else null
    }

    class Required : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.isNullOrBlank()) ValidationError.FieldRequired else null
    }

    class FieldRequired : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.isNullOrBlank()) ValidationError.FieldRequired else null
    }

    /** At most [maxLength] characters (the input view's own limit). */
    class MaxLengthValidator(private val maxLength: Int) : Validator() {
        override fun validate(input: String?): ValidationError? =
            if ((input?.length ?: 0) > maxLength) ValidationError.FieldLengthExceeded(maxLength) else null
    }

    /** A UK postcode, in full (outward and inward code); an outward code alone is incomplete. */
    class PostcodeValidator : Validator() {
        override fun validate(input: String?): ValidationError? {
            val postcode = input?.trim()?.uppercase().orEmpty()
            return when {
                FULL_POSTCODE.matches(postcode) -> null
                OUTWARD_CODE.matches(postcode) -> ValidationError.IncompletePostcode
                else -> ValidationError.InvalidPostcode
            }
        }
    }

    /** Postcode rule for addresses in the United Kingdom; an empty field is left to the required rule. */
    class UkValidator : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.isNullOrBlank()) null else PostcodeValidator().validate(input)
    }

    /** An email address: present and well formed. */
    class Email : Validator() {
        override fun validate(input: String?): ValidationError? = when {
            input.isNullOrBlank() -> ValidationError.BlankEmail
            !isEmail(input) -> ValidationError.InvalidEmail
            else -> null
        }
    }

    /** The text, when there is some, must be a well-formed email address. */
    class EmailFormatValidator : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (!input.isNullOrBlank() && !isEmail(input)) ValidationError.InvalidEmail else null
    }

    /** Fails for the address the backend reported as already registered. */
    class EmailInUseValidator(private val emailInUse: CharSequence?) : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input != null && input.trim().equals(emailInUse?.toString()?.trim(), ignoreCase = true)) {
                ValidationError.EmailInUse
            } else {
                null
            }
    }

    /** A password: present, at least [MIN_PASSWORD_LENGTH] characters, with a letter and a number. */
    class Password : Validator() {
        override fun validate(input: String?): ValidationError? = when {
            input.isNullOrBlank() -> ValidationError.BlankPassword
            input.length < MIN_PASSWORD_LENGTH -> ValidationError.PasswordTooShort
            input.none { it.isLetter() } -> ValidationError.PasswordMissingLetter
            input.none { it.isDigit() } -> ValidationError.PasswordMissingNumber
            else -> null
        }
    }

    class PasswordValidator : Validator() {
        override fun validate(input: String?): ValidationError? = Password().validate(input)
    }

    class PasswordLengthValidator : Validator() {
        override fun validate(input: String?): ValidationError? =
            if ((input?.length ?: 0) < MIN_PASSWORD_LENGTH) ValidationError.PasswordTooShort else null
    }

    class PasswordTooShort : Validator() {
        override fun validate(input: String?): ValidationError? = PasswordLengthValidator().validate(input)
    }

    class Length : Validator() {
        override fun validate(input: String?): ValidationError? = PasswordLengthValidator().validate(input)
    }

    class PasswordLetterValidator : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.orEmpty().none { it.isLetter() }) ValidationError.PasswordMissingLetter else null
    }

    class PasswordMissingLetter : Validator() {
        override fun validate(input: String?): ValidationError? = PasswordLetterValidator().validate(input)
    }

    class PasswordNumberValidator : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input.orEmpty().none { it.isDigit() }) ValidationError.PasswordMissingNumber else null
    }

    class PasswordMissingNumber : Validator() {
        override fun validate(input: String?): ValidationError? = PasswordNumberValidator().validate(input)
    }

    /** Only printable ASCII characters are accepted; the error names the others found. */
    class UnsupportedChars : Validator() {
        override fun validate(input: String?): ValidationError? {
            val invalid = input.orEmpty().filterNot { it in ' '..'~' }.toSet().joinToString("")
            return if (invalid.isEmpty()) null else ValidationError.UnsupportedChars(invalid)
        }
    }

    /** Note text: white space and printable characters only (no emoji or control characters). */
    class NoteText : Validator() {
        override fun validate(input: String?): ValidationError? {
            val invalid = input.orEmpty()
                .filter { Character.isSurrogate(it) || (Character.isISOControl(it) && !it.isWhitespace()) }
                .toSet().joinToString("")
            return if (invalid.isEmpty()) null else ValidationError.UnsupportedChars(invalid)
        }
    }

    /**
     * A contact number: digits, spaces and '+' only, at most [MAX_PHONE_CHARS] characters and
     * [MIN_PHONE_DIGITS] to [MAX_PHONE_DIGITS] digits. An empty field is left to the required rule.
     */
    class PhoneNumberValidator : Validator() {
        override fun validate(input: String?): ValidationError? {
            val number = input.orEmpty()
            if (number.isEmpty()) return null
            val digits = number.count { it.isDigit() }
            return when {
                number.any { !it.isDigit() && it != ' ' && it != '+' } -> ValidationError.ContactNumberInvalidChars
                number.length > MAX_PHONE_CHARS -> ValidationError.ContactNumberTooManyChars
                digits > MAX_PHONE_DIGITS -> ValidationError.ContactNumberTooManyDigits
                digits < MIN_PHONE_DIGITS -> ValidationError.ContactNumberTooFewDigits
                else -> null
            }
        }
    }

    class PhoneValidator : Validator() {
        override fun validate(input: String?): ValidationError? = PhoneNumberValidator().validate(input)
    }

    /** A loyalty card number: [MIN_CARD_DIGITS] to [MAX_CARD_DIGITS] digits (spaces ignored). */
    class LengthValidator : Validator() {
        override fun validate(input: String?): ValidationError? {
            val number = input.orEmpty().filterNot { it == ' ' }
            return if (number.all { it.isDigit() } && number.length in MIN_CARD_DIGITS..MAX_CARD_DIGITS) {
                null
            } else {
                ValidationError.InvalidCardNumber
            }
        }
    }

    /** A loyalty card number must pass the Luhn check. */
    class FormatValidator : Validator() {
        override fun validate(input: String?): ValidationError? {
            val digits = input.orEmpty().filterNot { it == ' ' }
            if (digits.isEmpty() || !digits.all { it.isDigit() }) return ValidationError.LuhnCheckFailed
            val sum = digits.reversed().mapIndexed { index, c ->
                val d = c - '0'
                if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum()
            return if (sum % 10 == 0) null else ValidationError.LuhnCheckFailed
        }
    }

    /** Fails for the card number the backend reported as already linked. */
    class AlreadyLinked(private val input: String?) : Validator() {
        override fun validate(input: String?): ValidationError? =
            if (input != null && input == this.input) ValidationError.LinkCardAlreadyLinked else null
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        private const val MAX_PHONE_CHARS = 20
        private const val MIN_PHONE_DIGITS = 10
        private const val MAX_PHONE_DIGITS = 15
        private const val MIN_CARD_DIGITS = 16
        private const val MAX_CARD_DIGITS = 19

        /** UK postcode: outward code (area, district) then inward code (sector digit, unit letters). */
        private val FULL_POSTCODE = Regex("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$")
        private val OUTWARD_CODE = Regex("^[A-Z]{1,2}[0-9][A-Z0-9]?$")

        private fun isEmail(input: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(input.trim()).matches()
    }
}
