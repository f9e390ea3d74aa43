/*
 * Converts date-time strings from order data into threeten-bp dates, date-times and formatted
 * strings by delegating to shared date helpers. Most paths go through DateTimeConverter's
 * UTC-to-London parsing.
 */
package com.alrato.sdk.services.orders.model.transformers

import app.datetime.DateFormatterUtils
import app.datetime.DateFormatterUtils.DateExtractor.DateTimeConverter
import app.datetime.DateFormatterUtils.parseLocalDate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

object OrdersTransformerUtils {
    // Parses the GraphQL slot date-time and keeps only its date part.
    fun parseLocalDate(dateToParse: String): LocalDate = DateTimeConverter.parseUtcToLondonLocalDateTime(dateToParse).toLocalDate()

    /**
     * Uses the string extension parser instead of the UTC-to-London converter that the other
     * parsers share.
     */
    fun parseIsoLocalDate(dateToParse: String): LocalDate = dateToParse.parseLocalDate()

    fun parseLocalDateTime(dateToParse: String): LocalDateTime = DateTimeConverter.parseUtcToLondonLocalDateTime(dateToParse)

    fun parseTimestamp(dateToParse: String): LocalDateTime = DateFormatterUtils.DateExtractor.extractLocalDateTime(dateToParse)

    /**
     * A null input gives an empty string rather than null.
     */
    fun getSlotDate(startDateTime: String?): String =
        startDateTime?.let { DateTimeConverter.formatLocalDateTimeIso(DateTimeConverter.parseUtcToLondonLocalDateTime(it)) }.orEmpty()

    fun getSlotTime(dateTime: String?): String =
        dateTime?.let { DateTimeConverter.formatLocalDateTimeWith(DateTimeConverter.parseUtcToLondonLocalDateTime(it)) }.orEmpty()

    /**
     * Unlike the slot helpers, a null input stays null here.
     */
    fun getTimestamp(timestamp: String?): String? =
        timestamp?.let { DateTimeConverter.formatIsoTimestamp(DateTimeConverter.parseUtcToLondonZone(it)) }
}
