/*
 * Disables every calendar day whose date is not in the given list, so only listed dates stay
 * enabled. Null days, or days without a date, are never decorated.
 */
package app.calendar.decorators

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class UnavailableDecorator(private val dates: List<LocalDate>) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean = day?.date?.let { !dates.contains(it) } ?: false

    override fun decorate(view: DayViewFacade?) {
        view?.setDaysDisabled(true)
    }
}
