/*
 * Shows the in-app rating prompt when RatingPrompt allows it and passes the user's answer back to
 * it; one RatingPrompt is created lazily on first use and shared across calls.
 */
package app.resources8

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.rating4.RatingPrompt
import rating.RatePromptChoice

object ReviewLauncher {
    private val lazyManager = lazy { RatingPrompt() }
    private val manager by lazyManager

    fun launchReview(context: Context, fragmentManager: FragmentManager? = null) {
        if (manager.shouldShowPrompt(context)) {
            // The prompt is recorded as shown before the fragmentManager check, so a null
            // fragmentManager still records it and then throws.
            manager.recordPromptShown(context)

            if (fragmentManager != null) {
                manager.showRatingDialog(fragmentManager)
            } else {
                throw IllegalArgumentException("Should have one nullable and one non-nullable callback")
            }
        }
    }

    fun handleResponse(context: Context, response: RatePromptChoice) {
        manager.handleResponse(context, response)
    }
}
