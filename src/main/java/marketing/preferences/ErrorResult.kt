/*
 * Closed set of error-flow states; only DisplayError carries data, a network-error flag.
 */
package marketing.preferences

sealed interface ErrorResult {
    object Loading : ErrorResult
    object Retry : ErrorResult
    object Cancelled : ErrorResult
    data class DisplayError(val isNetworkError: Boolean) : ErrorResult
    object Dismissed : ErrorResult
}
