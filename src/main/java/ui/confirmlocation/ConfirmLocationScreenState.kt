/*
 * Immutable state for the confirm-location screen. Each with- method returns a copy that changes
 * only the fields it names, so transitions build on the previous state. The defaults describe the
 * initial full-screen loading state with no content.
 */
package ui.confirmlocation

import app.error.ErrorState
import com.alrato.ui.buttons.AlratoButtonState.Enabled
import com.alrato.ui.buttons.AlratoButtonState.Loading

data class ConfirmLocationScreenState(
    val fullScreenLoading: Boolean = true,
    val errorState: ErrorState? = null,
    val content: Content? = null,
    val proceed: Boolean = false
) {
    /**
     * Shows the branch: clears loading and any error, with an enabled button and no overlay.
     */
    fun withBranch(branchName: String) =
        this.copy(fullScreenLoading = false, errorState = null, content = Content(
            branchName, Enabled(), showErrorOverlay = false))

    /**
     * Leaves fullScreenLoading and errorState as they were and replaces only the content.
     */
    fun withBranchRefresh(branchName: String) =
        this.copy(content = Content(
            branchName, Enabled(), showErrorOverlay = false))

    fun withBranchErrorOverlay(branchName: String) =
        this.copy(content = Content(
            branchName, Enabled(), showErrorOverlay = true))

    /**
     * Content stays in place, so an earlier branch remains set behind the error.
     */
    fun withError(error: ErrorState) =
        this.copy(fullScreenLoading = false, errorState = error)

    fun withFullScreenLoading() =
        this.copy(fullScreenLoading = true, errorState = null)

    fun withBranchLoading(branchName: String) =
        this.copy(fullScreenLoading = false, content = Content(
            branchName, Loading, showErrorOverlay = false))

    /**
     * Drops the content while setting proceed; the loading and error fields stay unchanged.
     */
    fun withProceed() =
        this.copy(proceed = true, content = null)

}
