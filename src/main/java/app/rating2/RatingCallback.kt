package app.rating2

/**
 * Told by RatingManager when the rating prompt is due and no FragmentManager was given to show
 * the dialog with.
 */
interface RatingCallback {
    fun onPromptDisplayed()
}
