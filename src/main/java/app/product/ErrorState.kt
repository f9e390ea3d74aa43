/*
 * Reduces a load state to one of two error kinds for display.
 */
package app.product

import app.formatting.LoadState

sealed class ErrorState {
    object NetworkError : ErrorState()
    object GenericError : ErrorState()

    companion object {
        fun fromErrorState(errorState: LoadState): ErrorState {
            // Every value other than NETWORK_ERROR, even a non-error one, yields GenericError.
            return if (errorState == LoadState.NETWORK_ERROR) {
                NetworkError
            } else {
                GenericError
            }
        }
    }
}
