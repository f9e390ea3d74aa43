package com.alrato.sdk.services.orders.model.transformers

import app.datetime.DateFormatterUtils
import time.CalendarDate
import time.CalendarDateTime

/**
 * A null input gives an empty string, not null; the UTC value becomes a London local ISO
 * date-time.
 */
internal fun getSlotDate(startDateTime: String?): String {
    return startDateTime?.let {
        with(DateFormatterUtils.Zoned.Formatter) {
            parseUtcToLondonLocalDateTime(it).formatLocalDateTimeIso()
        }
    } ?: ""
}

/**
 * Like getSlotDate, null gives an empty string rather than null.
 */
internal fun getSlotTime(dateTime: String?): String {
    return dateTime?.let {
        with(DateFormatterUtils.Zoned.Formatter) {
            parseUtcToLondonLocalDateTime(it).formatTime()
        }
    } ?: ""
}

/**
 * Unlike the slot helpers, a null input stays null here.
 */
internal fun getTimestamp(timestamp: String?): String? = timestamp?.let {
    with(DateFormatterUtils.Zoned.Formatter) {
        parseUtcToLondonZone(it).formatIsoTimestamp()
    }
}


internal fun parseIsoLocalDate(dateToParse: String): CalendarDate = DateFormatterUtils.parseIsoDate(dateToParse)
internal fun parseLocalDate(dateToParse: String): CalendarDate =
    with(DateFormatterUtils.Zoned.Formatter) { parseUtcToLondonLocalDateTime(dateToParse).toLocalDate() }
internal fun parseLocalDateTime(dateToParse: String): CalendarDateTime =
    with(DateFormatterUtils.Zoned.Formatter) { parseUtcToLondonLocalDateTime(dateToParse) }
/**
 * There is no London zone conversion here, unlike parseLocalDateTime.
 */
internal fun parseTimestamp(dateToParse: String): CalendarDateTime = DateFormatterUtils.Zoned.parseDateTime(dateToParse)
