/*
 * Keeps a checkout WebView on pages whose URL contains the configured url and reports page
 * progress and errors to the host through four callbacks. Navigations to other URLs are passed to
 * onOverrideUrlLoading and cancelled. Page starts go to onPageStartedLoading. Page finishes go to
 * onPageFinishedLoading, except the finish that follows a main-frame error; that case is tracked
 * by mainFrameErrorPending, which onReceivedError sets and onPageFinished clears. Resource and
 * HTTP errors both go to onErrorReceived with a flag that says whether the error counts as
 * reported.
 */
package app.checkout.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cookies.CookieUtils
import logging.Logger

class CheckoutWebViewClient(
  private val url: String,
  private val shouldProceedOnSslError: Boolean,
  private val logger: Logger,

  private val onOverrideUrlLoading: (String) -> Unit,
  private val onPageStartedLoading: (String) -> Unit,
  private val onPageFinishedLoading: () -> Unit,
  private val onErrorReceived: (Boolean) -> Unit
) : WebViewClient() {

  companion object;

  /**
   * Set by a main-frame error and cleared by the next onPageFinished, so exactly one finish
   * callback is dropped; subframe errors leave it unchanged.
   */
  private var mainFrameErrorPending: Boolean = false

  // Network error codes that are not reported as errors
  private val ignoredErrorCodes =
      listOf(
          WebViewClient.ERROR_TIMEOUT,
          WebViewClient.ERROR_CONNECT,
          WebViewClient.ERROR_HOST_LOOKUP
      )

  /**
   * Returns false only for the three listed codes. For example, ERROR_HOST_LOOKUP gives false,
   * while ERROR_BAD_URL gives true.
   */
  private fun isErrorReported(errorCode: Int): Boolean {
    return ignoredErrorCodes.none { it == errorCode }
  }

  override fun onPageFinished(
    view: WebView,
    url: String
  ) {

    super.onPageFinished(view, url)

    logger.logDebug(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "onPageFinished $url"
    )

    // A page still finishes after a main-frame error. The flag uses up that finish so the host
    // does not see it as a successful load; later finishes report normally.
    when {
      mainFrameErrorPending -> {
        mainFrameErrorPending = false
      }
      else -> {
        onPageFinishedLoading()
      }
    }
  }

  override fun onPageStarted(
    view: WebView,
    url: String,
    favIcon: Bitmap?
  ) {
    super.onPageStarted(view, url, favIcon)
    // The cookie map for the starting URL is read only for this log line.
    logger.logDebug(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "onPageStartedLoading $url with cookies: ${CookieUtils.getCookieMap(url)}"
    )

    onPageStartedLoading(url)
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest,
    error: WebResourceError
  ) {
    super.onReceivedError(view, request, error)
    val errorCode = error.errorCode
    val description = error.description

    logger.logWarning(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "onReceivedError $errorCode | $description"
    )

    when {
      request.isForMainFrame -> {
        // Skip the page-finished callback that follows a main-frame error
        mainFrameErrorPending = true
      }
    }

    // Every resource error reaches onErrorReceived, whether main-frame or not; only the Boolean
    // differs.
    val errorReported = isErrorReported(errorCode)
    onErrorReceived(errorReported)
  }

  override fun onReceivedHttpError(
    view: WebView?,
    request: WebResourceRequest?,
    errorResponse: WebResourceResponse?
  ) {
    super.onReceivedHttpError(view, request, errorResponse)

    // A null response maps to -1, which lies outside 400..499 and is therefore reported as true
    // when the URL matches.
    val statusCode = errorResponse?.statusCode ?: -1
    val errorReason = errorResponse?.reasonPhrase

    logger.logWarning(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "onReceivedHttpError on ${request?.url} -> $statusCode | $errorReason"
    )

    // Only requests whose URL string contains url trigger the callback. A status of 404 gives
    // false and 500 gives true.
    if (request?.url.toString().contains(url)) {
      val httpErrorReported = statusCode !in 400..499
      onErrorReceived(httpErrorReported)
    }
  }

  @SuppressLint("WebViewClientOnReceivedSslError")
  override fun onReceivedSslError(
    view: WebView?,
    handler: SslErrorHandler?,
    error: SslError?
  ) {
    error?.let {

      // Maps the primary error to a label for the debug log. Unknown codes give null and skip that
      // log, while the error line below is written in every case.
      val errorDetail = when (error.primaryError) {
        SslError.SSL_NOTYETVALID -> "SSL Not Yet Valid"
        SslError.SSL_EXPIRED -> "SSL Expired"
        SslError.SSL_IDMISMATCH -> "Id Mismatch"
        SslError.SSL_UNTRUSTED -> "SSL Untrusted"
        SslError.SSL_DATE_INVALID -> "SSL Date Invalid"
        SslError.SSL_INVALID -> "SSL Invalid"
        else -> null
      }

      errorDetail?.let {
        logger.logDebug(
            tag = "ValtaViaCheckoutWebViewClient",
            message = "onReceivedSslError - $errorDetail"
        )
      }
    }

    logger.logError(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "onReceivedSslError $error"
    )
    if (shouldProceedOnSslError) {
      handler?.proceed()
    } else {
      super.onReceivedSslError(view, handler, error)
    }
  }

  override fun shouldOverrideUrlLoading(
    view: WebView,
    request: WebResourceRequest
  ): Boolean {

    logger.logDebug(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "shouldOverrideUrlLoading ${request.url}"
    )

    // For URLs containing url, super's result lets the WebView load them itself. Any other URL is
    // handed to onOverrideUrlLoading, and returning true stops the WebView from loading it.
    return when {
      request.url.toString().contains(url) -> {
        super.shouldOverrideUrlLoading(view, request)
      }
      else -> {
        onOverrideUrlLoading(request.url.toString())
        true
      }
    }
  }

  @Suppress("OverridingDeprecatedMember")
  @Deprecated("Deprecated in Java")
  override fun shouldOverrideUrlLoading(
    view: WebView,
    url: String
  ): Boolean {

    logger.logDebug(
        tag = "ValtaViaCheckoutWebViewClient",
        message = "shouldOverrideUrlLoading $url"
    )

    // Applies the same containment rule as the request-based overload, for the older callback that
    // passes a String.
    return when {
      url.contains(this.url) -> {
        super.shouldOverrideUrlLoading(view, url)
      }
      else -> {
        onOverrideUrlLoading(url)
        true
      }
    }
  }
}
