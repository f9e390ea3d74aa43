/*
 * Gives the app one place to configure and trigger the rating prompt, and it delegates the checks,
 * records and scheduling to a single RatingPrompt. Call configure first, because until it runs the
 * prompt has no limits and every limit check passes.
 */
package app.rating

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.rating2.RatePromptChoice
import app.rating2.RatingCallback
import com.alrato.groceries.R

object RatingManager {
    /**
     * A single lazily created RatingPrompt holds the limits for the whole process.
     */
    private val prompt by lazy { RatingPrompt() }
    /**
     * The callback is kept across calls to configure, because configure never clears it.
     */
    private var callback: RatingCallback? = null

    /**
     * @param fragmentManager automatically shows the rating dialog, if it's ready to be displayed
     * Otherwise the callback passed to [configure] is notified through onPromptDisplayed.
     * Exactly one of fragmentManager and that callback must be non-null.
     */
    fun prompt(
        context: Context,
        fragmentManager: FragmentManager? = null,
    ): Boolean {
        if (prompt.shouldShow(context)) {
            // The display is recorded before the null checks, so it is counted even when the
            // exception below is thrown.
            prompt.recordDisplay(context)
            val currentCallback = callback
            if (currentCallback != null && fragmentManager == null) {
                currentCallback.onPromptDisplayed()
            } else {
                // If both a callback and a fragmentManager are given, or neither is, this throws.
                if (currentCallback != null || fragmentManager == null) throw IllegalArgumentException("Should have one nullable and one non-nullable callback")
                prompt.showDialog(fragmentManager)
            }
            return true
        } else {
            return false
        }
    }

    fun onResponse(context: Context, response: RatePromptChoice) {
        prompt.onResponse(context, response)
    }

    fun configure(
        context: Context,
        callback: RatingCallback? = null,
        countsPerTimeInterval: Pair<Int, Long> = Pair(
            context.resources.getInteger(R.integer.maximum_counts),
            context.resources.getInteger(R.integer.maximum_counts_time_interval_in_days).toLong()
        ),
        displayTimeInterval: Long = context.resources.getInteger(R.integer.minimum_time_between_displays_in_days).toLong(),
        shouldScheduleDisplay: Boolean = false,
    ) {
        // Passing null keeps any callback stored earlier, so there is no way to clear it.
        if (callback != null) {
            this.callback = callback
        }
        // The default limits come from integer resources and are given in days.
        prompt.setLimits(countsPerTimeInterval, displayTimeInterval)
        if (shouldScheduleDisplay) {
            prompt.scheduleReminder(context)
        }
    }
}
