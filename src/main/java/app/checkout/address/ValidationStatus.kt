/*
 * Outcomes a field validation can report, including length and format failures.
 */
package app.checkout.address

enum class ValidationStatus {

    VALID,
    NO_CONTENT,
    INVALID_CHARACTERS,
    BELOW_MIN_DIGITS_LENGTH,
    ABOVE_MAX_DIGITS_LENGTH,
    ABOVE_MAX_CHARACTERS_LENGTH,
    INVALID_FORMAT

}
