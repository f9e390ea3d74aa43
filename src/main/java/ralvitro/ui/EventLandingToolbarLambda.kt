/*
 * Composable collapsed-toolbar content that shows the screen title and trolley button state,
 * fading with the given alpha progress. Back and refresh taps go to the event landing callbacks
 * through small wrapper objects created on each call.
 */
package ralvitro.ui

import androidx.compose.runtime.Composable
import app.toolbar.CollapsingToolbarScope
import app.toolbarcontent.defaultCollapsedToolbarContent
import landing.LandingScreenViewState

private class EventLandingToolbarLambda(
    private val viewState: LandingScreenViewState,
    private val callbacks: EventLandingCallbacks,
) : Function2<CollapsingToolbarScope, Float, Unit> {

    @Composable
    override fun invoke(scope: CollapsingToolbarScope, alphaProgress: Float) {
        defaultCollapsedToolbarContent(
            title = viewState.title,
            showTrolley = viewState.trolleyToolbarButtonState,
            alphaProgress = alphaProgress,
            onBackClick = ToolbarBackClickLambda(callbacks),
            onRefresh = ToolbarRefreshLambda(callbacks),
        )
    }
}
