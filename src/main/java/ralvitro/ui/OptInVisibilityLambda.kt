/*
 * Returns true when the landing view state is empty or its components state has content, and false
 * otherwise.
 */
package ralvitro.ui

import landing.LandingScreenViewState

private class OptInVisibilityLambda(
    private val viewState: LandingScreenViewState,
) : Function0<Boolean> {

    override fun invoke(): Boolean =
        viewState.isEmpty || viewState.componentsState.hasContent()
}
