/*
 * Screen state for EvvaVia; isReady is true only when content exists and nothing is loading or
 * failed.
 */
package evvavia

data class EvvaViaScreenState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val content: UiEvvaVia? = null,
) {
    val isReady: Boolean = !isLoading && !showError && content != null
}
