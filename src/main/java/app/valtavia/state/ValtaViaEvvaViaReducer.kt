/*
 * Builds EvvaViaScreenState values for three cases: loading, content loaded, and content
 * unavailable.
 */
package app.valtavia.state

import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import evvavia.EvvaViaScreenState
import evvavia.toUiEvvaVia

class ValtaViaEvvaViaReducer {
    fun initialState(): EvvaViaScreenState = EvvaViaScreenState()

    /**
     * Clears the loading and error flags together, so a later successful load hides an earlier
     * error.
     */
    fun withEvvaVia(
        currentState: EvvaViaScreenState,
        content: ValtaViaEvvaVia,
    ): EvvaViaScreenState =
        currentState.copy(
            isLoading = false,
            showError = false,
            content = content.toUiEvvaVia(),
        )

    /**
     * Starts from a fresh state, so any content already shown is dropped when the error is
     * flagged.
     */
    fun unavailableState(): EvvaViaScreenState = EvvaViaScreenState(
        isLoading = false,
        showError = true,
    )

    fun loadingState(): EvvaViaScreenState = EvvaViaScreenState(
        isLoading = true,
        showError = false,
    )
}
