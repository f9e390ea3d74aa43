/*
 * Logs console messages, JavaScript alert, confirm and prompt dialogs, and page titles through the
 * injected Logger. Each override then returns or calls the WebChromeClient default, so page
 * behaviour is left as it is.
 */
package app.checkout.webview

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import logging.Logger

class CheckoutWebChromeClient(
  private val logger: Logger
) : WebChromeClient() {

  companion object;

  /**
   * consoleMessage may be null; the ?. call then logs the text "null" instead of throwing.
   */
  override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
    logger.logDebug(
        tag = "ValtaViaCheckoutWebChromeClient",
        message = "onConsoleMessage ${consoleMessage?.message()}"
    )
    return super.onConsoleMessage(consoleMessage)
  }

  /**
   * Alerts are logged at error level, while confirm and prompt use debug; returning super's result
   * leaves the dialog itself to the default handling.
   */
  override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
    logger.logError(
        tag = "ValtaViaCheckoutWebChromeClient",
        message = "onJsAlert - $url - $message"
    )
    return super.onJsAlert(view, url, message, result)
  }

  override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
    logger.logDebug(
        tag = "ValtaViaCheckoutWebChromeClient",
        message = "onJsConfirm - $url - $message - $result"
    )
    return super.onJsConfirm(view, url, message, result)
  }

  override fun onJsPrompt(
    view: WebView?,
    url: String?,
    message: String?,
    defaultValue: String?,
    result: JsPromptResult?
  ): Boolean {
    logger.logDebug(
        tag = "ValtaViaCheckoutWebChromeClient",
        message = "onJsPrompt - $url - $message - $defaultValue - $result"
    )
    return super.onJsPrompt(view, url, message, defaultValue, result)
  }

  /**
   * Titles arrive on every page load, so they are logged at verbose level only.
   */
  override fun onReceivedTitle(view: WebView?, title: String?) {
    logger.logVerbose(
        tag = "ValtaViaCheckoutWebChromeClient",
        message = "onReceivedTitle - $title"
    )
    super.onReceivedTitle(view, title)
  }
}
