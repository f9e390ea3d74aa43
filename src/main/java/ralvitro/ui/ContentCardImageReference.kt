/*
 * Exposes the view model's content card image lookup as a plain function that returns a string for
 * a key, width and height.
 */
package ralvitro.ui

import landingscreen.LandingScreenViewModel

private class ContentCardImageReference(
    private val viewModel: LandingScreenViewModel,
) : Function3<String, Int, Int, String> {

    override fun invoke(key: String, width: Int, height: Int): String =
        viewModel.getContentCardImage(key, width, height)
}
