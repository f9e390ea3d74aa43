package app.extensions

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats the date-time with the given pattern, as written; the pattern does no zone conversion.
 */
fun format(dateTime: LocalDateTime, pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).format(dateTime)
