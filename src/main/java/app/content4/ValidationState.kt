/*
 * Validation lifecycle: Initial before any check, Validated with its flag, or SaveFailed holding
 * the error.
 */
package app.content4

sealed interface ValidationState {
    object Initial : ValidationState
    data class Validated(val isValid: Boolean) : ValidationState
    data class SaveFailed(val throwable: Throwable) : ValidationState
}
