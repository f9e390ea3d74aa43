/*
 * Holds a trolley item's price as a float amount with its currency.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class CaldeTiaShopTrolleyItemPrice(
    val amount: Float,
    val currencyCode: CurrencyCode
) : Parcelable {
    companion object {
        /**
         * Zero-amount price in GBP, shared as a single instance.
         */
        val DEFAULT = CaldeTiaShopTrolleyItemPrice(
            amount = 0F,
            currencyCode = CurrencyCode.GBP,
        )
    }
}
