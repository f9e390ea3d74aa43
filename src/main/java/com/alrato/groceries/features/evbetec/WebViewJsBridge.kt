/*
 * Lets page JavaScript send a JSON dialog payload, which is parsed into a dialog model and handed
 * to the listener.
 */
package com.alrato.groceries.features.evbetec

import android.webkit.JavascriptInterface
import app.datetime.GsonHelper
import com.alrato.groceries.features.evbetec.models.WebViewDialog
import logging.Logger

internal class WebViewJsBridge(
	private val listener: WebViewDialogListener,
	private val logger: Logger
) {
	@JavascriptInterface
	fun showDialog(payload: String) {
		try {
			val dialogRes = GsonHelper.fromJson(payload, WebViewDialog::class.java)
			listener.onDialogReceived(dialogRes)
		} catch (e: Throwable) {
			logger.logError(LOG_TAG, e, "\uD83D\uDCA5 Showing webview dialog failed for payload: $payload \uD83D\uDCA5")
		}
	}

	companion object {
		private const val LOG_TAG = "WebViewJsBridge"
	}
}
