/*
 * Maps a field's ContentStatus to a ValidationResult, attaching the caller's string resource only
 * when the field has no content.
 */
package account.registration

import androidx.annotation.StringRes
import app.checkout.address.ContentStatus

fun ContentStatus.toValidationResult(@StringRes noContentMessage: Int): ValidationResult {
    // There is no else branch, so this when compiles only while it covers every ContentStatus
    // value; a new value must be mapped here.
    return when (this) {
        ContentStatus.VALID -> ValidationResult.Valid
        ContentStatus.NO_CONTENT -> ValidationResult.NoContent(noContentMessage)
    }
}
