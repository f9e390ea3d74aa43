/*
 * Constructing this class configures RatingManager once per instance. Parameters not passed
 * default to three integer resources, and the two time values are widened to Long. The init block
 * runs after those properties resolve and hands them, with a new AppRatingPrompt, to
 * RatingManager.configure. maxCount and timeRangeForCounts travel together as one Pair.
 */
package app.rating3

import android.content.Context
import app.rating.RatingManager
import com.alrato.groceries.R
import logging.Logger

class AppRatingScheduler(
    private val context: Context,
    private val logger: Logger,
    private val maxCount: Int = context.resources.getInteger(R.integer.max_display_count),
    private val timeRangeForCounts: Long = context.resources.getInteger(R.integer.time_range_for_counts).toLong(),
    private val minTimeBetweenDisplays: Long = context.resources.getInteger(R.integer.min_time_between_displays).toLong()
) {
    init {
        registerRatingTrigger()
    }

    private fun registerRatingTrigger() {
        RatingManager.configure(
            context,
            AppRatingPrompt(logger),
            Pair(maxCount, timeRangeForCounts),
            minTimeBetweenDisplays
        )
    }
}
