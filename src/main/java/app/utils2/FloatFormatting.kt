/*
 * Formats a nullable float with a number format, giving an empty string for null, e.g. 1234.5
 * becomes "1,234.5" under a UK locale.
 */
package app.utils2

import java.text.NumberFormat

fun Float?.formatFloat(formatter: NumberFormat = NumberFormat.getInstance()) = this?.let { formatter.format(it) }.orEmpty()
