package app.calendar.decorators

import android.graphics.drawable.Drawable
import app.extensions2.isToday
import app.extensions2.rewindToMonday
import com.prolificinteractive.materialcalendarview.CalendarDay

class LastRowDecorator(drawable: Drawable) : DrawableDecorator(drawable) {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        if (day == null) return false
        if (day.isToday) return false
        val monday = day.rewindToMonday()
        // A day equal to its rewindToMonday result matches without consulting isBefore; today is
        // excluded.
        return day == monday || day.isBefore(monday)
    }
}
