package app.ui

import kotlin.math.abs

/**
 * Formats a price in pounds (never in pence). With showSign false the amount's sign is dropped,
 * so callers that show savings add their own "-".
 */
fun format2(
    currencyCode: String,
    amount: Float,
    decimalsOnAbsoluteValues: Boolean = true,
    showSign: Boolean = true
): String = format(
    currencyCode = currencyCode,
    amount = if (showSign) amount else abs(amount),
    decimalsOnAbsoluteValues = decimalsOnAbsoluteValues,
    displayInPences = false
)
