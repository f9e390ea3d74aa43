/*
 * Four verification states; only the error state carries data, its Throwable cause.
 */
package verification

sealed interface VerificationState {
    object Verifying : VerificationState
    object Verified : VerificationState
    data class VerificationError(val cause: Throwable) : VerificationState
    object NotVerified : VerificationState
}
