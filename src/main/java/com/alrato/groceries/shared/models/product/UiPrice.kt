/*
 * Carries a price amount with a currency code for display and as a Parcelable. Missing values fall
 * back to zero and the default locale's currency.
 */
package com.alrato.groceries.shared.models.product

import android.os.Parcelable
import app.datetime.AppLocales
import app.ui.format
import java.util.Currency
import kotlinx.parcelize.Parcelize

/**
 * Represents a price amount together with its currency code.
 */
@Parcelize
data class UiPrice(
    val amount: Float = 0f,
    val currencyCode: String = Currency.getInstance(AppLocales.defaultLocale).currencyCode
) : Parcelable {

	companion object UiPriceFactory {
		/**
		 * Each null is replaced on its own, e.g. create(null, "EUR") gives amount 0 in EUR.
		 */
		fun create(amount: Float?, currencyCode: String?) =
			UiPrice(amount ?: 0f, currencyCode ?: Currency.getInstance(AppLocales.defaultLocale).currencyCode)
	}

	/**
	 * Uses an exact float comparison, so only a stored 0f, or -0f, counts as zero.
	 */
	val isZero: Boolean
		get() = amount == 0f

	/**
	 * Formats [amount] according to [currencyCode].
	 */
	fun formatPrice(displayInPences: Boolean = false): String = format(currencyCode, amount, true, displayInPences)
}
