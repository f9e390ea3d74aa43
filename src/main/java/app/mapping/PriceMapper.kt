/*
 * Turns cached, domain and remote prices into display strings and UI prices. A null receiver
 * yields an empty string, and a missing currency code is passed to format as an empty name.
 */
package app.mapping

import app.ui.format
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.groceries.shared.models.product.UiPrice
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.search.client.model.response.RemotePrice
import kotlin.math.roundToInt

/**
 * Scales to hundredths before rounding, so 1.239 becomes 123.9, rounds to 124 and returns 1.24.
 */
fun Price.roundedAmount(): Double = (amount * 100.0).roundToInt() / 100.0

fun CachedPrice?.displayPrice() = this?.let {
    format(it.currencyCode?.name ?: "", it.amount)
} ?: ""

fun Price.displayPrice() = format(currencyCode.name, amount)

fun RemotePrice?.displayPrice() = this?.let {
    format(it.currencyCode?.name ?: "", it.amount)
} ?: ""

fun UiPrice?.displayPriceNoDecimals() = this?.let {
    format(it.currencyCode, it.amount, false)
} ?: ""

fun CachedPrice.toUiPrice() = UiPrice.create(
    amount,
    currencyCode?.name
)

fun Price.toUiPrice() = UiPrice.create(
    amount,
    currencyCode.name
)

fun RemotePrice.toUiPrice() = UiPrice.create(
    amount,
    currencyCode?.name
)
