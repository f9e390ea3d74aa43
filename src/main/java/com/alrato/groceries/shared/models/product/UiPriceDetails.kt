/*
 * Holds preformatted price text and its colour, plus optional qualifier and deposit strings, for
 * display in Compose.
 */
package com.alrato.groceries.shared.models.product

import androidx.compose.ui.graphics.Color

data class UiPriceDetails(
    val price: String,
    val priceTextColor: Color,
    val hasPriceQualifier: Boolean,
    val isPriceEstimated: Boolean,
    val priceQualifier: String?,
    val depositCharge: String?,
)
