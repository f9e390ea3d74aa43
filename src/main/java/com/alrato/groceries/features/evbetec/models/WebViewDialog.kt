/*
 * Dialog model parsed from JSON whose buttons are reachable only through these lookups.
 */
package com.alrato.groceries.features.evbetec.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class WebViewDialog(
	@field:SerializedName("title") val title: String?,
	@field:SerializedName("message") val message: String,
	@field:SerializedName("actions") private val buttons: List<DialogButton>
) : Parcelable {

	// A lone button is treated as primary whatever its flag says.
	fun getPrimaryButton(): DialogButton? {
		return if (buttons.size == 1) {
			buttons.first()
		} else {
			// With zero or several buttons, this returns the first one flagged primary, or null if
			// none is flagged.
			buttons.firstOrNull { it.isPrimary }
		}
	}

	fun getSecondaryButton(): DialogButton? {
		// Only dialogs with several buttons have a secondary, the first unflagged one, so a lone
		// button is never returned by both lookups.
		return if (buttons.size > 1) {
			buttons.find { !it.isPrimary }
		} else {
			null
		}
	}
}
