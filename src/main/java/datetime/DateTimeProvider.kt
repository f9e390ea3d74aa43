package datetime

import org.threeten.bp.ZonedDateTime

/**
 * Source of the current date and time.
 */
object DateTimeProvider {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
