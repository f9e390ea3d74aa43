/*
 * Pairs the toolbar state with the content state; a new screen starts in LoadingState.
 */
package quadabex

import toolbar.ToolbarViewState

data class QuadaBexScreenState(
    val toolbarState: ToolbarViewState = ToolbarViewState(),
    val contentState: QuadaBexState = QuadaBexState.LoadingState,
)
