/*
 * Today counterpart of LastDayDecorator: it matches today only when it is a Sunday for which
 * isOutOfRange is true; null days never match.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isOutOfRange
import app.extensions2.isSunday
import app.extensions2.isToday
import com.prolificinteractive.materialcalendarview.CalendarDay

class TodayLastDayDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean = day?.let { it.isOutOfRange() && it.isSunday && it.isToday } ?: false
}
