/*
 * An IllegalArgumentException subtype whose message is always the same fixed text.
 */
package com.alrato.sdk.services.calendar.exception

class NoCalendarAvailableException : IllegalArgumentException("Could not find calendar to write the event.")
