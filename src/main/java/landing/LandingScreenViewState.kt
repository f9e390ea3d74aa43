/*
 * Holds the landing screen's title, trolley button and built content.
 */
package landing

import toolbar.TrolleyToolbarButtonState

data class LandingScreenViewState(
    val title: String = "",
    val trolleyToolbarButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val contentState: LandingScreenContentState = LandingScreenContentState(),
) {
    /**
     * The defaults give an empty state, and any non-blank title makes it non-empty.
     */
    val isEmpty = (title.isBlank()) && !contentState.hasError
}
