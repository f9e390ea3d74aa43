/*
 * Assembles the calendar's day decorators. Eight of them choose a background drawable from a day's
 * position and whether it is today; a ninth disables days that are not in the available dates.
 * build loads each drawable from resources and stops with an IllegalArgumentException if any is
 * missing. It then wraps the decorators in a DecoratorSet through the private constructor.
 */
package app.calendar.decorators

import android.content.Context
import app.snackbar.helpers.getDrawableCompat
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.alrato.groceries.R
import org.threeten.bp.LocalDate

/**
 * The constructor is private, so a DecoratorSet can only come from Builder.build.
 */
class DecoratorSet private constructor(val decorators: Set<DayViewDecorator>) {

    companion object Builder {
        /**
         * availableDates goes unchanged to UnavailableDecorator, so an empty list disables every
         * day with a date.
         */
        fun build(context: Context, availableDates: List<LocalDate>): DecoratorSet {
            val generalDrawable = context.getDrawableCompat(R.drawable.background_start_top_selector)
            // requireNotNull throws IllegalArgumentException with this message on null, and
            // smart-casts the value to non-null for the decorator constructors below.
            requireNotNull(generalDrawable) { "generalDrawable must not be null" }
            val lastRowDrawable = context.getDrawableCompat(R.drawable.background_start_top_bottom_selector)
            requireNotNull(lastRowDrawable) { "lastRowDrawable must not be null" }
            val lastColumnDrawable = context.getDrawableCompat(R.drawable.background_start_top_end_selector)
            requireNotNull(lastColumnDrawable) { "lastColumnDrawable must not be null" }
            val lastDayDrawable = context.getDrawableCompat(R.drawable.background_full_selector)
            requireNotNull(lastDayDrawable) { "lastDayDrawable must not be null" }
            val todayGeneralDrawable = context.getDrawableCompat(R.drawable.today_date_general_selector)
            requireNotNull(todayGeneralDrawable) { "todayGeneralDrawable must not be null" }
            val todayLastColumnDrawable = context.getDrawableCompat(R.drawable.today_date_last_column_selector)
            requireNotNull(todayLastColumnDrawable) { "todayLastColumnDrawable must not be null" }
            val todayLastRowDrawable = context.getDrawableCompat(R.drawable.today_date_last_row_selector)
            requireNotNull(todayLastRowDrawable) { "todayLastRowDrawable must not be null" }
            val todayLastDayDrawable = context.getDrawableCompat(R.drawable.today_date_last_day_selector)
            requireNotNull(todayLastDayDrawable) { "todayLastDayDrawable must not be null" }

            // Each positional decorator gets its own drawable. Every non-Today variant rejects
            // today, and every Today variant requires it.
            val decorators = setOf(
                    GeneralDecorator(generalDrawable),
                    LastRowDecorator(lastRowDrawable),
                    LastColumnDecorator(lastColumnDrawable),
                    LastDayDecorator(lastDayDrawable),
                    TodayDecorator(todayGeneralDrawable),
                    TodayLastColumnDecorator(todayLastColumnDrawable),
                    TodayLastRowDecorator(todayLastRowDrawable),
                    TodayLastDayDecorator(todayLastDayDrawable),
                    UnavailableDecorator(availableDates)
            )

            return DecoratorSet(decorators)
        }
    }
}
