/*
 * Gives the general background to days that are not today, not Sunday, and strictly after their
 * rewindToMonday date; a null day never matches.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isSunday
import app.extensions2.isToday
import app.extensions2.rewindToMonday
import com.prolificinteractive.materialcalendarview.CalendarDay

class GeneralDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        if (day == null) return false
        if (day.isToday) return false
        val monday = day.rewindToMonday()
        return !day.isSunday && day != monday && day.isAfter(monday)
    }
}
