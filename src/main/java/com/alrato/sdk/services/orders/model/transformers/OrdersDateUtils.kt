/*
 * Converts slot and order date strings through the shared date converter, turning missing input
 * into an empty string or null.
 */
package com.alrato.sdk.services.orders.model.transformers

import app.datetime.DateFormatterUtils
import app.datetime.DateFormatterUtils.DateExtractor.DateTimeConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Null input gives an empty string rather than null; getSlotTime below does the same.
 */
internal fun getSlotDate(startDateTime: String?): String {
    return startDateTime?.let {
        with(DateTimeConverter) {
            formatLocalDateTimeIso(parseUtcToLondonLocalDateTime(it))
        }
    } ?: ""
}

internal fun getSlotTime(dateTime: String?): String {
    return dateTime?.let {
        with(DateTimeConverter) {
            formatLocalDateTimeWith(parseUtcToLondonLocalDateTime(it))
        }
    } ?: ""
}

/**
 * Null stays null, and each caller chooses its own fallback, such as orEmpty.
 */
internal fun getTimestamp(timestamp: String?): String? = timestamp?.let {
    with(DateTimeConverter) {
        formatIsoTimestamp(parseUtcToLondonZone(it))
    }
}


internal fun parseIsoLocalDate(dateToParse: String): LocalDate = with(DateFormatterUtils) { dateToParse.parseLocalDate() }
internal fun parseLocalDate(dateToParse: String): LocalDate =
    with(DateTimeConverter) { parseUtcToLondonLocalDateTime(dateToParse).toLocalDate() }
internal fun parseLocalDateTime(dateToParse: String): LocalDateTime =
    with(DateTimeConverter) { parseUtcToLondonLocalDateTime(dateToParse) }
/**
 * Uses one fixed pattern with milliseconds and a zone offset, unlike the other parsers here, and
 * keeps only the local date-time.
 */
internal fun parseTimestamp(dateToParse: String): LocalDateTime =
    DateFormatterUtils.parseZonedDateTime(dateToParse, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").toLocalDateTime()
