/*
 * Formats pound amounts as text, showing pence for amounts strictly between -1 and 1, and parses
 * locale-formatted numbers back into floats.
 */
package app.ui

import app.datetime.AppLocales
import app.utils2.formatFloat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

fun format(
    currencyCode: String,
    amount: Float,
    decimalsOnAbsoluteValues: Boolean = true,
    displayInPences: Boolean = true
): String {
    val currencyCodeNormalised = currencyCode.uppercase(AppLocales.defaultLocale)
    // Any code other than GBP, in any letter case, throws.
    if (currencyCodeNormalised != "GBP") {
        throw RuntimeException("Invalid currency code")
    }

    // Example: 0.456 gives 45.6, which rounds to "46p", and -0.5 gives "-50p"; exactly 1 or -1 is
    // shown in pounds.
    return if (amount > -1 && amount < 1 && displayInPences) {
        // Convert to pence
        val amountInPence = (amount * 100).roundToInt()
        String.format("%dp", amountInPence)
    } else {
        // Display in pounds
        val formatter = NumberFormat.getCurrencyInstance(AppLocales.defaultLocale)
        if (!decimalsOnAbsoluteValues) {
            // With decimalsOnAbsoluteValues false, 3.0 drops its decimals, while 3.5 keeps the
            // formatter's default digits.
            if (abs(amount) % 1 == 0f) {
                formatter.maximumFractionDigits = 0
            }
        }

        amount.formatFloat(formatter)
    }
}

fun parseAmount(amount: String, locale: Locale = AppLocales.defaultLocale): Float {
    val format = NumberFormat.getInstance(locale)
    // NumberFormat.parse reads a leading number, ignores any trailing text, and throws
    // ParseException when the text does not start with a number.
    return format.parse(amount).toFloat()
}
