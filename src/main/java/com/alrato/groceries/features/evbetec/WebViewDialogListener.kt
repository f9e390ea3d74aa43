/*
 * Receives each dialog that the JavaScript bridge has parsed from JSON.
 */
package com.alrato.groceries.features.evbetec

import com.alrato.groceries.features.evbetec.models.WebViewDialog

internal interface WebViewDialogListener {
	fun onDialogReceived(webViewDialog: WebViewDialog)
}
