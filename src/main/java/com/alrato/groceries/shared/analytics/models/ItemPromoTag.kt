/*
 * Analytics promotion tag whose factory stores the flag as the text "true" or "false".
 */
package com.alrato.groceries.shared.analytics.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize class ItemPromoTag(private val value: String) : Parcelable {
	companion object {
		fun fromPromotionFlag(hasPromotion: Boolean) = ItemPromoTag(hasPromotion.toString())
	}
}
