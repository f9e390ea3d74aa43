package datetime

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The date-time text forms the services use, grouped by where they are read.
 */
object DateTimeFormats {

    object Parsing {

        /**
         * Date-times in GraphQL responses are ISO-8601 with an offset, e.g. 2024-05-01T08:00:00Z.
         */
        object GraphQl {

            private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

            fun parseSlotDateTime(text: String): ZonedDateTime = ZonedDateTime.parse(text, formatter)
        }
    }
}
