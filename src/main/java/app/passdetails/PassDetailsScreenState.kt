package app.passdetails

import app.button.RetryState

internal data class PassDetailsScreenState(
    val isLoading: Boolean = false,
    val errorState: RetryState? = null,
    val content: UiPassDetails? = null
) {
    /**
     * Set when the object is built, so each copy() works it out again from errorState.
     */
    val hasError: Boolean = errorState != null

    // Content is only shown once it has loaded without an error.
    val showContent: Boolean = content != null && !isLoading && errorState == null
}
