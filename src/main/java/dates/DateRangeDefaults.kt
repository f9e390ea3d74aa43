package dates

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Default bounds of the date-time range that products must be available in when no slot is
 * booked to filter by.
 */
object DateRangeDefaults {
    object Range {
        /**
         * The range starts now, in UTC.
         */
        fun start(): LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)
    }
}
