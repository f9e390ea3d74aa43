/*
 * Composable body for the expanded toolbar. Given the alpha progress, width and height, it draws
 * the expanded image toolbar content with the screen title and a fixed top padding color. Its
 * image comes from a ToolbarImageReference that wraps the view model and is built anew on each
 * call.
 */
package ralvitro.ui

import androidx.compose.runtime.Composable
import app.toolbarcontent.expandedImageToolbarContent
import app.typography.ColorTokens
import landing.LandingScreenViewState
import landingscreen.LandingScreenViewModel

private class EventLandingBodyLambda(
    private val viewState: LandingScreenViewState,
    private val viewModel: LandingScreenViewModel,
) : Function3<Float, Int, Int, Unit> {

    @Composable
    override fun invoke(alphaProgress: Float, width: Int, height: Int) {
        expandedImageToolbarContent(
            title = viewState.title,
            width = width,
            height = height,
            alphaProgress = alphaProgress,
            productImageReference = ToolbarImageReference(viewModel),
            topPaddingColor = ColorTokens.colorCLower,
        )
    }
}
