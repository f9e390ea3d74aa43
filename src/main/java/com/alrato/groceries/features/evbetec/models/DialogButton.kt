/*
 * Dialog button model that is read from JSON and passed between Android components as a
 * Parcelable.
 */
package com.alrato.groceries.features.evbetec.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DialogButton(
	@field:SerializedName("action") val description: String,
	@field:SerializedName("url") val url: String?,
	@field:SerializedName("isPrimary") private val _isPrimary: Boolean?,
	@field:SerializedName("value") val value: String?
) : Parcelable {
	/**
	 * A missing isPrimary key leaves the nullable field null, which reads here as false.
	 */
	val isPrimary: Boolean
		get() = _isPrimary ?: false
}
