/*
 * Calendar day helpers for stepping back to a week's Monday and testing weekday, month end and
 * today.
 */
package app.extensions2

import app.extensions.minusOneDay
import app.extensions.plusOneDay
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.DayOfWeek.SUNDAY

fun CalendarDay.rewindToMonday(): CalendarDay {
    var temp = CalendarDay.from(date.year, date.monthValue, date.dayOfMonth)

    // A Monday returns unchanged; a Sunday steps back six days, the longest walk.
    while (!temp.isMonday) {
        temp = temp.previousDay
    }

    return temp
}

val CalendarDay.previousDay: CalendarDay
    get() = CalendarDay.from(date.minusOneDay())

/**
 * True only on a month's last day: 31 January's next day falls in February, so true; 30 January
 * gives false.
 */
fun CalendarDay.isOutOfRange(): Boolean =
    date.plusOneDay().year > date.year || date.plusOneDay().month > date.month

val CalendarDay.isMonday: Boolean
    get() = date.dayOfWeek == MONDAY

val CalendarDay.isSunday: Boolean
    get() = date.dayOfWeek == SUNDAY

val CalendarDay.isToday: Boolean
    get() = this == CalendarDay.today()
