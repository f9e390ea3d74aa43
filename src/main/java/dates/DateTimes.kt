package dates

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * One text form for dates, ISO yyyy-MM-dd, used both to write and to read them back.
 */
object DateTimes {

    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    fun format(date: LocalDate): String = formatter.format(date)

    fun parse(text: String): LocalDate = LocalDate.parse(text, formatter)
}
