package com.alrato.groceries.features.home.fragments

/** Function reference that forwards feedback card clicks to the fragment. */
internal class FeedbackCardClickReference(private val fragment: HomeFragment) : () -> Unit {
    fun dispatchFeedbackCardClick() {
        fragment.onFeedbackCardClicked()
    }

    /**
     * Each invocation forwards exactly one click to the fragment.
     */
    override fun invoke() {
        dispatchFeedbackCardClick()
    }
}
