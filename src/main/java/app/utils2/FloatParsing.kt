/*
 * Parses a locale-formatted number string to a float, optionally dividing by 100 for cents.
 */
package app.utils2

import java.text.NumberFormat
import java.util.Locale

/**
 * Null input gives null, but text that does not parse throws NumberFormatException; "1,234" gives
 * 1234.0, or 12.34 with convertCents.
 */
fun String?.parseFloat(locale: Locale = Locale.UK, convertCents: Boolean = false): Float? =
    this?.let { value ->
        runCatching { NumberFormat.getInstance(locale).parse(value)?.toFloat() }
            .getOrNull()
            ?.let { if (convertCents) it / 100F else it }
            ?: throw NumberFormatException()
    }
