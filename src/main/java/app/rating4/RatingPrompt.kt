package app.rating4

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.rating5.AppRatingScheduler
import app.ratingdialog.RatingDialog
import app.ratingstore.RatingStore
import app.util.DateUtils
import rating.RatePromptChoice
import java.util.Date

/**
 * Both settings start null; a null setting makes its check pass and skips its bookkeeping.
 */
class RatingPrompt {
    private var ratingThreshold: Pair<Int, Long>? = null  // (minPrompts, daysSinceFirstPrompt)
    private var reminderInterval: Long? = null // Interval in days

    /**
     * True when no interval is set or no prompt was recorded; otherwise the gap must be strictly
     * greater than the interval, so a gap equal to it is not enough.
     */
    private fun isReminderIntervalElapsed(store: RatingStore): Boolean {
        return reminderInterval?.let { interval ->
            if (store.lastPromptDate().isEmpty()) return true
            val lastPromptDate = DateUtils.parseDate(store.lastPromptDate())
            (DateUtils.daysBetween(Date(), lastPromptDate) > interval)
        } ?: true
    }

    private fun isOutsideRatingWindow(store: RatingStore): Boolean {
        // With window 30 and minPrompts 3: day 10 with 3 prompts, or day 30, blocks; day 31, or
        // day 10 with 2 prompts, allows.
        return ratingThreshold?.let { (minPrompts, daysSinceFirstPrompt) ->
            if (store.firstPromptDate().isEmpty()) return true
            val firstPromptDate = DateUtils.parseDate(store.firstPromptDate())
            val daysElapsed = DateUtils.daysBetween(Date(), firstPromptDate)

            // False only while daysElapsed is still within the rating window and
            // either the window length has been reached or the prompt count threshold is met
            !((daysElapsed >= daysSinceFirstPrompt || store.promptCount() >= minPrompts) && daysElapsed <= daysSinceFirstPrompt)
        } ?: true
    }

    fun handleResponse(context: Context, response: RatePromptChoice) {
        val store = RatingStore(context)
        when(response) {
            RatePromptChoice.RATE_NOW -> store.setRated(true)
            RatePromptChoice.RATE_LATER -> scheduleReminder(context)
            // Declining for good is stored as rated, so shouldShowPrompt stays false afterwards.
            RatePromptChoice.NEVER_RATE -> store.setRated(true)
        }
    }

    fun scheduleReminder(context: Context) {
        // Without an interval, a later request schedules nothing.
        reminderInterval?.let {
            AppRatingScheduler.scheduleRatingJob(context, it)
        }
    }

    fun shouldShowPrompt(context: Context): Boolean {
        val store = RatingStore(context)
        // hasRated is checked first, so stored dates are only parsed for unrated users.
        return !store.hasRated() && isOutsideRatingWindow(store) && isReminderIntervalElapsed(store)
    }

    fun showRatingDialog(fragmentManager: FragmentManager) {
        val dialog = RatingDialog.newInstance()
        dialog.show(fragmentManager, "AppRatingDialog")
    }

    fun recordPromptShown(context: Context) {
        val store = RatingStore(context)
        val today = Date()

        // always store the last interaction date so any subsequent prompt occurs 'reminderInterval' days after this
        store.setLastPromptDate(DateUtils.formatDate(today))

        // Without a threshold, neither the first date nor the count is updated.
        ratingThreshold?.let { (_, daysSinceFirstPrompt) ->
            // If this is the first interaction or a reset is needed, store first prompt date
            if (store.firstPromptDate().isEmpty() || (DateUtils.daysBetween(today, DateUtils.parseDate(store.firstPromptDate())) > daysSinceFirstPrompt)) {
                store.setFirstPromptDate(DateUtils.formatDate(today))
                store.setPromptCount(1) // Reset to 1 as this is the first prompt in a new window
            } else {
                // Within the window, so just increment
                store.setPromptCount(store.promptCount() + 1)
            }
        }
    }
}
