/*
 * Applies the last-column background to Sundays other than today for which isOutOfRange is false;
 * null days never match.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isOutOfRange
import app.extensions2.isSunday
import app.extensions2.isToday
import com.prolificinteractive.materialcalendarview.CalendarDay

class LastColumnDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean = day?.let { !it.isToday && it.isSunday && !it.isOutOfRange() } ?: false
}
