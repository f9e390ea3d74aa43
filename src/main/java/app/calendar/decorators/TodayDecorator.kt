/*
 * Today counterpart of GeneralDecorator: it matches only when the day is today, not Sunday, and
 * strictly after its rewindToMonday date.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isSunday
import app.extensions2.isToday
import app.extensions2.rewindToMonday
import com.prolificinteractive.materialcalendarview.CalendarDay

class TodayDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        if (day == null) return false
        val monday = day.rewindToMonday()
        return !day.isSunday && day.isToday && day != monday && day.isAfter(monday)
    }
}
