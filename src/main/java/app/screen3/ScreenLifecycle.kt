package app.screen3

/**
 * Outcomes of deleting a payment card: offline, failed, or deleted. None takes arguments or
 * returns a value. (Named so that a Fragment implementing it keeps its own onStart/onStop/onDestroy.)
 */
interface ScreenLifecycle {
    fun showNoNetworkError()
    fun showDialogErrorMessage()
    fun showCardDeletedMessage()
}
