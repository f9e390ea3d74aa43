/*
 * Outcome of validating one field: Valid, or NoContent holding the resource id of the message to
 * show.
 */
package account.registration

import androidx.annotation.StringRes
import app.resources10.StringResources

/**
 * The private constructor leaves the two nested subclasses as the only results; Valid still
 * carries a resource id, so validationMessage always holds one.
 */
sealed class ValidationResult private constructor(
    val isValid: Boolean,
    @StringRes val validationMessage: Int
) {
    data class NoContent(@StringRes private val errorMessage: Int) : ValidationResult(false, errorMessage)
    object Valid : ValidationResult(true, StringResources.empty_string)
}
