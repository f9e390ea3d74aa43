/*
 * Decides whether the app rating prompt may show and records each time it does, using dates and a
 * count kept in RatingStore. shouldShow needs three things: the user has not finished, the count
 * is below its limit, and the minimum gap since the last display has passed. recordDisplay updates
 * the count window that the limit check reads.
 */
package app.rating

import app.rating.dialog.RatingDialog
import app.rating.store.RatingStore
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.rating2.RatePromptChoice
import app.util.DateUtils
import features.apprating.scheduling.AppRatingScheduler
import java.util.Date

class RatingPrompt {
    /**
     * Both values are null until setLimits runs. While null, each check passes, recordDisplay only
     * stamps displayDate, and scheduleReminder does nothing.
     */
    private var countsPerTimeInterval: Pair<Int,Long>? = null
    private var displayTimeInterval: Long? = null

    private fun isIntervalElapsed(store: RatingStore): Boolean {
        val interval = displayTimeInterval ?: return true
        // The gap must be strictly greater than the interval, so with an interval of 3, a
        // difference of 3 days fails and 4 days passes.
        return store.displayDate.isEmpty() || DateUtils.daysBetween(Date(), DateUtils.parseDate(store.displayDate)) > interval
    }

    private fun isCountBelowLimit(store: RatingStore): Boolean {
        val (viewCount, interval) = countsPerTimeInterval ?: return true
        if (store.countDate.isEmpty()) { return true }
        val diff = DateUtils.daysBetween(Date(), DateUtils.parseDate(store.countDate))
        // Allowed while under the count limit inside the interval, or once the interval has passed
        return (diff < interval && store.count < viewCount) || diff > interval
    }

    fun onResponse(context: Context, response: RatePromptChoice) {
        val store = RatingStore(context)
        when(response) {
            // Setting done makes shouldShow return false from then on.
            RatePromptChoice.RATE_NOW -> store.done = true
            RatePromptChoice.NEVER_RATE -> store.done = true
            RatePromptChoice.RATE_LATER -> scheduleReminder(context)
            else -> {}
        }
    }

    /**
     * Returns null when no limits were set, so a caller can tell that no reminder was scheduled.
     */
    fun scheduleReminder(context: Context): Unit? {
        val interval = displayTimeInterval ?: return null
        AppRatingScheduler.scheduleAppRating(context, interval)
        return Unit
    }

    fun setLimits(countsPerTimeInterval: Pair<Int, Long>, displayTimeInterval: Long) {
        this.countsPerTimeInterval = countsPerTimeInterval
        this.displayTimeInterval = displayTimeInterval
    }

    fun shouldShow(context: Context): Boolean {
        val store = RatingStore(context)
        return !store.done && isCountBelowLimit(store) && isIntervalElapsed(store)
    }

    fun showDialog(fragmentManager:FragmentManager) {
        // The fragment is tagged "AppRatingDialog" in the FragmentManager.
        RatingDialog.newInstance().show(fragmentManager, "AppRatingDialog")
    }

    fun recordDisplay(context: Context) {
        val store = RatingStore(context)
        val date = Date()
        val lastDate = store.countDate
        store.displayDate = DateUtils.formatDate(date)
        // displayDate is written before the limits check, so it moves even when no limits are set.
        val (_, interval) = countsPerTimeInterval ?: return
        when {
            // A new window starts once more days than the interval have passed, and the count
            // restarts at 1. A gap equal to the interval still adds to the old count.
            lastDate.isEmpty() || (DateUtils.daysBetween(date, DateUtils.parseDate(lastDate)) > interval) -> {
                store.countDate = DateUtils.formatDate(date)
                store.count = 1
            }
            else -> store.count += 1
        }
    }
}
