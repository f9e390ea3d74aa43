package app.trolley5

/**
 * Handles the actions offered while the trolley is empty.
 */
interface TrolleyEmptyEventHandler {

    fun onDismiss()

    fun onRetry()
}
