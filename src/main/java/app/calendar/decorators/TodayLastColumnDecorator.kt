/*
 * Today counterpart of LastColumnDecorator: it matches today only when it is a Sunday with
 * isOutOfRange false; a null day gives false.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isOutOfRange
import app.extensions2.isSunday
import app.extensions2.isToday
import com.prolificinteractive.materialcalendarview.CalendarDay

class TodayLastColumnDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean = day?.let { it.isSunday && it.isToday && !it.isOutOfRange() } ?: false
}
