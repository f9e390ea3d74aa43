package app.format

import app.datetime.AppLocales
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Formats a number with the number format of the app's locale.
 */
fun formatNumber(value: Double): String {
    val format = NumberFormat.getNumberInstance(AppLocales.ukLocale)
    return format.format(value)
}

/**
 * Formats a number value as a decimal string with appropriate precision
 * Shows up to 2 decimal places if needed, but no trailing zeros
 */
fun formatDecimal(value: Double): String {
    val format = DecimalFormat("#.##")
    // Whole values print without a point, so 3.0 gives "3"; others keep at most two places, so
    // 2.456 gives "2.46".
    return if (value % 1.0 == 0.0) {
        value.toInt().toString()
    } else {
        format.format(value)
    }
}

fun isNonZero(value: Double?): Boolean {
    return value != null && value != 0.0
}
