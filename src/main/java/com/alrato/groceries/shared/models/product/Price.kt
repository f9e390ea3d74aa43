/*
 * Parcelable money value pairing a float amount with a currency code, defaulting to zero in the
 * currency of AppLocales.defaultLocale. Arithmetic returns a copy and throws
 * IllegalArgumentException when the currencies differ.
 */
package com.alrato.groceries.shared.models.product

import android.os.Parcelable
import app.datetime.AppLocales
import app.ui.format
import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
    val amount: Float = 0f,
    val currencyCode: String = Currency.getInstance(AppLocales.defaultLocale).currencyCode
) : Parcelable {
    fun isZero() = amount == 0f

    fun formatPrice(displayInPences: Boolean = false) = format(currencyCode, amount, true, displayInPences)

    fun subtract(price: Price): Price {
        require(currencyCode == price.currencyCode) { "Cannot subtract different currencies" }
        // Going through toString gives BigDecimal the short decimal form, e.g. "0.3" rather than
        // the float's binary expansion 0.30000001192….
        val amount = BigDecimal(amount.toString()).subtract(BigDecimal(price.amount.toString()))
        return copy(amount = amount.toFloat())
    }

    fun add(price: Price): Price {
        require(currencyCode == price.currencyCode) { "Cannot add different currencies" }
        val amount = BigDecimal(amount.toString()).add(BigDecimal(price.amount.toString()))
        return copy(amount = amount.toFloat())
    }
}
