package util

import java.util.Date

object DateUtils {
    /**
     * A new Date the given number of milliseconds after [date] (before it when negative); [date]
     * itself is left unchanged.
     */
    fun addMillis(date: Date, millis: Long): Date = Date(date.time + millis)
}
