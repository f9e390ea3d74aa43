/*
 * Models why a retry is offered, and keeps the action to rerun, choosing the variant from whether
 * a network is available.
 */
package app.button

sealed class RetryState {
    fun isNoNetwork(): Boolean = this is NoNetwork

    abstract val retryAction: () -> Unit

    companion object {
        /**
         * When a network is available the result is RequestFailed, otherwise NoNetwork; both wrap
         * the same retryAction.
         */
        fun create(isNetworkAvailable: Boolean, retryAction: () -> Unit) =
            if (isNetworkAvailable) {
                RequestFailed(retryAction)
            } else {
                NoNetwork(retryAction)
            }
    }

    data class NoNetwork(override val retryAction: () -> Unit) : RetryState()

    data class RequestFailed(override val retryAction: () -> Unit) : RetryState()
}
