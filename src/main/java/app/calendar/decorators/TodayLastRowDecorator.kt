/*
 * Today counterpart of LastRowDecorator: it matches only today, when it equals its rewindToMonday
 * date or falls before it; null days return false.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isToday
import app.extensions2.rewindToMonday
import com.prolificinteractive.materialcalendarview.CalendarDay

class TodayLastRowDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        if (day == null) return false
        val monday = day.rewindToMonday()
        return day.isToday && (day == monday || day.isBefore(monday))
    }
}
