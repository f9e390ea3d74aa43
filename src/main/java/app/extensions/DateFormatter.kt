package app.extensions

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The one text form of a date (ISO yyyy-MM-dd), used both to write dates and to read them back.
 */
object DateFormatter {

    private val isoDate: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    fun parse(text: String): LocalDate = LocalDate.parse(text, isoDate)

    fun format(date: LocalDate): String = isoDate.format(date)

    fun toLocalDate(text: String): LocalDate = parse(text)

    fun parseDate(text: String): LocalDate? = runCatching { parse(text) }.getOrNull()

    fun formatDate(date: LocalDate): String = format(date)
}
