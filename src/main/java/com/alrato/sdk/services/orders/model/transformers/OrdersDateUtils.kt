package com.alrato.sdk.services.orders.model.transformers

import app.datetime.DateFormatterUtils
import app.datetime.DateFormatterUtils.DateExtractor.DateTimeConverter
import calendar.CalendarDate
import calendar.CalendarDateTime

/**
 * A null input gives an empty string, not null; the UTC value becomes a London local ISO
 * date-time.
 */
internal fun getSlotDate(startDateTime: String?): String {
    return startDateTime?.let {
        with(DateTimeConverter) {
            formatLocalDateTimeIso(parseUtcToLondonLocalDateTime(it))
        }
    } ?: ""
}

/**
 * Like getSlotDate, null gives an empty string rather than null.
 */
internal fun getSlotTime(dateTime: String?): String {
    return dateTime?.let {
        with(DateTimeConverter) {
            formatLocalDateTimeWith(parseUtcToLondonLocalDateTime(it))
        }
    } ?: ""
}

/**
 * Unlike the slot helpers, a null input stays null here.
 */
internal fun getTimestamp(timestamp: String?): String? = timestamp?.let {
    with(DateTimeConverter) {
        formatIsoTimestamp(parseUtcToLondonZone(it))
    }
}


internal fun parseIsoLocalDate(dateToParse: String): CalendarDate = with(DateFormatterUtils) { dateToParse.parseLocalDate() }
internal fun parseLocalDate(dateToParse: String): CalendarDate =
    with(DateTimeConverter) { parseUtcToLondonLocalDateTime(dateToParse).toLocalDate() }
internal fun parseLocalDateTime(dateToParse: String): CalendarDateTime =
    with(DateTimeConverter) { parseUtcToLondonLocalDateTime(dateToParse) }
/**
 * There is no London zone conversion here, unlike parseLocalDateTime.
 */
internal fun parseTimestamp(dateToParse: String): CalendarDateTime =
    DateFormatterUtils.parseZonedDateTime(dateToParse, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").toLocalDateTime()
