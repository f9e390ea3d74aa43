package app.hilt.sytelor

/**
 * The conflicts list screen as the conflict actions see it.
 */
interface TrolleyView {
    fun showError()
    fun clearError()
    fun navigateBack()
}
