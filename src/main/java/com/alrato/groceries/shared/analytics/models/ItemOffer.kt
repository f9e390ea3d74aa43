/*
 * Analytics offer value where ofOrUndefined substitutes "Undefined" for null, while ofNullable
 * yields no offer at all.
 */
package com.alrato.groceries.shared.analytics.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize class ItemOffer(val value: String) : Parcelable {
	companion object {
		fun ofOrUndefined(value: String?) = ItemOffer(value ?: "Undefined")
		fun ofNullable(value: String?) = value?.let(::ItemOffer)
	}
}
