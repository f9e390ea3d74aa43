/*
 * Hosts a WebView in the TermsAndConditionsBinding layout, configures it, and routes its
 * navigation, load and error callbacks to overridable hooks. onViewCreated sets up the status bar,
 * toolbar and WebView in that order, then passes any URL saved under "url_extra" to the subclass's
 * loadSavedUrl. A setup exception shows a dialog or closes the screen instead of crashing. Every
 * link the page follows goes through overrideUrlLoading, which asks the view model whether to keep
 * it in the WebView or open it elsewhere. Page starts and finishes are reported to the injected
 * request tracker, and failed loads are sorted by status code and file extension into per-type
 * hooks.
 */
package com.alrato.core.fragments

import analytics.AnalyticsInitializer
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import colors.resolveColor as getResolvedColor
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import ui.shared.Toolbar
import app.config2.BypassCookies
import webview.cookies.WebViewCookieHandler
import app.cookies.CookieUtils
import app.databinding.TermsAndConditionsBinding
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.helpers.StatusBarStyle
import java.net.HttpURLConnection
import javax.inject.Inject
import app.navigation4.ActivityLinkCommand
import app.navigation.ActivityFinisher
import app.datetime.HttpMethod
import app.device.UserAgentBuilder as UserAgentProvider
import com.alrato.groceries.R
import app.resources.DrawableIds
import app.resources.StringResources
import theme.AppTheme
import tracking2.RequestTracker
import app.view.setGone
import app.view.setVisible

/**
 * Subclasses supply viewModel and loadSavedUrl; this class calls only canGoBack and
 * shouldOverrideUrl on the view model.
 */
abstract class BaseWebViewFragment<VM : WebNavigation> : BaseFragment<TermsAndConditionsBinding>() {

    protected abstract val viewModel: VM
    /**
     * Assigned only in setupWebView, so reading it earlier throws; onSaveInstanceState and
     * onDestroyView check isInitialized for that reason.
     */
    protected lateinit var webView: WebView

    /**
     * Not open and fixed at true, so the cache clearing in onPageStarted and the LOAD_NO_CACHE
     * setting always apply.
     */
    protected val isCacheEnabled: Boolean = true

    /**
     * Started in onPageStarted and stopped in onPageFinished, or in onHttpError when a main-frame
     * request fails.
     */
    @Inject
    lateinit var newRelicRequestTracker: RequestTracker

    /**
     * Receives the bypass cookies before each page load in onPageStarted.
     */
    @Inject
    lateinit var cookieJar: WebViewCookieHandler

    /**
     * Never reassigned here, so isStatusBarDark is false unless a subclass overrides it; both the
     * status bar colour and the toolbar theme read it.
     */
    private var statusBarDark = false

    protected open val isStatusBarDark: Boolean
        get() = statusBarDark

    /**
     * Its only action is DismissAndCloseScreen, which handleDialogAction turns into closeScreen.
     */
    private fun showWebViewErrorDialog() {
        val config = AlertConfig(
            title = StringContent.Resources(StringResources.dialog_unavailable_at_the_moment_title),
            message = StringContent.Resources(StringResources.dialog_web_view_is_being_updated_message),
            actions = listOf(
                AlertAction.Defaults.DismissAndCloseScreen,
            ),
        )
        FragmentDialogs.showAlertOnce(childFragmentManager, config, WEB_VIEW_ERROR_DIALOG_TAG)
    }

    private fun setupStatusBar() {
        // When isStatusBarDark is true, the colour is R.color.wSquidInk and appearanceLight is
        // false; otherwise the colour is white and appearanceLight is true.
        val colorInt = requireContext().getResolvedColor(
            if (isStatusBarDark) R.color.wSquidInk else R.color.white,
        )
        val window = requireActivity().window
        val appearanceLight = !isStatusBarDark
        StatusBarStyle.setStatusBarMode(window, appearanceLight, colorInt)
    }

    /**
     * Must run before any load, because it assigns webView and installs the clients that route
     * every navigation and error.
     */
    protected open fun setupWebView() {
        webView = binding.customBrowserWebview
        AnalyticsInitializer.attach(webView)
        webView.webChromeClient = object : WebChromeClient() {
            // The JavaScript dialog callbacks only log and then keep the default WebChromeClient
            // behaviour.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                logger.logError(logTag, null, "onJsAlert -  $url - $message")
                return super.onJsAlert(view, url, message, result)
            }
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                logger.logDebug(logTag, null, "onJsConfirm -  $url - $message - $result")
                return super.onJsConfirm(view, url, message, result)
            }
            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                logger.logDebug(logTag, null, "onJsPrompt -  $url - $message - $defaultValue - $result")
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
            override fun onReceivedTitle(view: WebView?, title: String?) {
                logger.logVerbose(logTag, null, "onReceivedTitle -  $title")
                super.onReceivedTitle(view, title)
            }
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                logger.logDebug(logTag, null, "onConsoleMessage ${consoleMessage?.message()}")
                return super.onConsoleMessage(consoleMessage)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // Both overloads funnel into overrideUrlLoading; the String form serves older platform
            // versions that do not call the request-based one.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                logger.logDebug(logTag, null, "shouldOverrideUrlLoading ${request.url}")
                return overrideUrlLoading(view, request.url.toString())
            }

            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                logger.logDebug(logTag, null, "shouldOverrideUrlLoading $url")
                return overrideUrlLoading(view, url)
            }

            // The finish is reported as a GET with status 200 whatever the page's actual outcome
            // was.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                newRelicRequestTracker.stopTracking(url, method = HttpMethod.GET.toString(), statusCode = HttpURLConnection.HTTP_OK)
                logger.logDebug(logTag, null, "onPageFinished $url")

                // The callback can arrive after the fragment is detached, and onPageLoadFinished
                // touches the binding.
                if(isAdded) {
                    onPageLoadFinished(url)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
                if (isCacheEnabled) {
                    webView.clearCache(true)
                }

                // Each ";"-separated piece is set as its own cookie for the URL about to load, but
                // only when the view model's canGoBack returns true and the stored value is not
                // empty.
                val bypassCookies = BypassCookies.getBypassCookies(view.context)
                if (viewModel.canGoBack() && bypassCookies.isNotEmpty()) {
                    cookieJar.setCookies(url, bypassCookies.split(";"))
                }

                super.onPageStarted(view, url, favIcon)
                // Cookies are set before this line, so the log shows the cookie string after the
                // bypass cookies were added.
                logger.logDebug(logTag, null, "onPageStarted $url with cookies: ${CookieUtils.getCookie2(url)}")
                newRelicRequestTracker.startTracking(url = url)
                onPageLoadStarted(url)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // A missing response yields -1, which the check below treats as no usable status
                // and only logs.
                val statusCode = errorResponse?.statusCode ?: -1
                val description = errorResponse?.reasonPhrase
                logger.logWarning(logTag, null, "onReceivedHttpError on ${request?.url} -> $statusCode | $description")
                if (statusCode > 0) {
                    onHttpError(request, statusCode, description)
                } else {
                    logger.logError(logTag, null, "Ignoring error code as it below zero")
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The platform's WebViewClient ERROR_ constants are negative, so failures reported
                // with them are logged here and never reach onHttpError.
                val errorCode = error?.errorCode ?: -1
                val description = error?.description
                logger.logWarning(logTag, null, "onReceivedError $errorCode | $description")
                if (errorCode > 0) {
                    onHttpError(request, errorCode, description)
                } else {
                    logger.logError(logTag, null, "Ignoring error code as it is below zero")
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The matched text is logged only for the six listed primary errors; the full
                // error is logged below in every case.
                error?.let {
                    val message = when (it.primaryError) {
                        SslError.SSL_DATE_INVALID -> "onReceivedSslError - SSL Date Invalid"
                        SslError.SSL_EXPIRED -> "onReceivedSslError - SSL Expired"
                        SslError.SSL_IDMISMATCH -> "onReceivedSslError - Id Mismatch"
                        SslError.SSL_INVALID -> "onReceivedSslError - SSL Invalid"
                        SslError.SSL_NOTYETVALID -> "onReceivedSslError - SSL Not Yet Valid"
                        SslError.SSL_UNTRUSTED -> "onReceivedSslError - SSL Untrusted"
                        else -> null
                    }
                    message?.let { logger.logDebug(logTag, null, it) }
                }

                logger.logError(logTag, null, "onReceivedSslError $error")
                // The default WebViewClient handling cancels the load, so a page with a
                // certificate error is not shown.
                super.onReceivedSslError(view, handler, error)
            }

            // Does not call super; it shows the generic request-failed dialog instead.
            override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
                logger.logError(logTag, null, "onTooManyRedirects $cancelMsg | $continueMsg")
                showRequestFailedDialog2()
            }
        }

        val settings = webView.settings

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.userAgentString = getUserAgent()
        // Compatibility mode lets the WebView decide which insecure subresources an HTTPS page may
        // load.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Together with clearCache in onPageStarted, this makes every page load bypass cached
        // content.
        if (isCacheEnabled) {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /**
     * Its only action is Ok, so unlike the web view error dialog it leaves the screen open.
     */
    protected fun showRequestFailedDialog2() {
        val config = AlertConfig(
            title = StringContent.Resources(StringResources.web_view_generic_error_message),
            message = null,
            actions = listOf(AlertAction.Defaults.Ok),
        )
        FragmentDialogs.showAlertOnce(childFragmentManager, config, REQUEST_FAILED_DIALOG_TAG)
    }

    open fun openInBrowser(url: String) {
        logger.logDebug(logTag, null, "openBrowser $url")
        ActivityLinkCommand(
            context = requireContext(),
            url = url,
            logger = logger,
        ).open()
    }

    /**
     * These four hooks do nothing by default and are called only from onHttpError after a 4xx or
     * 5xx on a matching file type.
     */
    protected open fun onCssLoadError(errorCode: Int, url: String) {
    }

    protected open fun onFontLoadError(errorCode: Int, url: String) {
    }

    protected open fun onImageLoadError(errorCode: Int, url: String) {
    }

    protected open fun onScriptLoadError(errorCode: Int, url: String) {
    }

    /**
     * A null webView argument falls back to the fragment's own WebView; overrideUrlLoading passes
     * the WebView that raised the callback.
     */
    protected open fun loadUrlInView(url: String, webView: WebView? = null) {
        logger.logDebug(logTag, null, "loadUrl $url")
        (webView ?: this.webView).loadUrl(url)
    }

    /**
     * Reveals the WebView and hides the loading view, reversing showLoadingView.
     */
    open fun onPageLoadFinished(url: String) {
        logger.logDebug(message = "onPageFinishedLoading $url")

        showWebView()
    }

    abstract fun loadSavedUrl(savedUrl: String?)

    /**
     * Always returns true, so the WebView never follows a link by itself: the URL is reloaded in
     * the view, handed to openInBrowser, or dropped when the fragment is no longer added.
     */
    open fun overrideUrlLoading(view: WebView, url: String): Boolean {
        logger.logDebug(logTag, null, "overrideUrlLoading $url")

        if (isAdded) {
            if (viewModel.shouldOverrideUrl(url)) {
                loadUrlInView(url, view)
            } else {
                openInBrowser(url)
            }
        }
        return true
    }

    open fun getEmptyStringContent(): StringContent = StringContent.Resources(StringResources.empty_string)

    open fun getToolbarContentDescription(): Int = StringResources.toolbar_content_description

    /**
     * The asset base URL makes relative references in the HTML resolve against the app's bundled
     * assets; the whole HTML is logged first.
     */
    fun loadHtml(html: String) {
        logger.logDebug(logTag, null, "loadHtml: $html")

        val webView = webView
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html",
            "UTF-8",
            null,
        )
    }

    /**
     * Called from both error callbacks, but only with positive codes.
     */
    protected open fun onHttpError(
        request: WebResourceRequest?,
        errorCode: Int,
        description: CharSequence?
    ) {
        // When request is null, the string form of the missing URI is the text "null".
        val url = request?.url.toString()
        val isForMainFrame = request?.isForMainFrame ?: false
        val errorMessage = "HTTP Error on $url (Error on main frame? $isForMainFrame) -> $errorCode $description"

        if (isForMainFrame) {
            // isForMainFrame is true only when request is non-null, so the non-null assertion
            // cannot throw here.
            newRelicRequestTracker.stopTracking(url, request!!.method, errorCode)
            logger.logError(message = errorMessage)
        } else {
            logger.logWarning(message = errorMessage)
        }

        // Matching is case-sensitive on the URL's end, so a query string defeats it. A 404 on
        // ".../app.js" goes to onScriptLoadError, and a 409 on ".../cart" reaches the conflict
        // branch. A 409 on ".../token-payment-card" or a 500 on ".../main.js?v=2" matches no
        // branch.
        if (errorCode > 0) {
            when {
                (errorCode in 400..599) && url.endsWith(".js") -> onScriptLoadError(errorCode, url)

                (errorCode in 400..599) && url.endsWith(".css") -> onCssLoadError(errorCode, url)

                (errorCode in 400..599) && (url.endsWith(".otf") || url.endsWith(".ttf")) -> onFontLoadError(errorCode, request?.url.toString())

                (errorCode in 400..599) && (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".svg") || url.endsWith(".ico")) -> onImageLoadError(errorCode, url)

                errorCode == HttpURLConnection.HTTP_CONFLICT && !url.endsWith("/session-payment-card") && !url.endsWith("/token-payment-card") -> {
                    // conflicts are currently left unhandled
                }
            }
        }
    }

    protected open fun onPageLoadStarted(url: String) {
        logger.logDebug(message = "onPageStartedLoading $url")
    }

    /**
     * Finishes the whole hosting activity with its transition, not just this fragment.
     */
    protected open fun closeScreen() {
        ActivityFinisher(requireActivity()).finishWithTransition()
    }

    protected fun showLoadingView() {
        binding.customBrowserWebview.setGone()
        binding.loadingContainer.loadingView.setVisible()
    }

    protected fun showWebView() {
        binding.customBrowserWebview.setVisible()
        binding.loadingContainer.loadingView.setGone()
    }

    /**
     * Read once, in setupWebView, when the settings are applied.
     */
    open fun getUserAgent(): String =
        UserAgentProvider.userAgent(requireContext())

    override val logTag: String
        get() = "CustomBrowserFragment"

    override fun setupBinding(): TermsAndConditionsBinding =
        TermsAndConditionsBinding.inflate(layoutInflater)

    /**
     * The toolbar's theme follows isStatusBarDark, and its top padding comes from the status bar
     * insets so it sits below the status bar.
     */
    protected open fun setupToolbar(navigationIcon: Int?) {
        binding.toolbarComposeView.setContent {
            AppTheme(isDark = isStatusBarDark) {
                Toolbar(
                    content = getEmptyStringContent(),
                    navigationIconRes = navigationIcon,
                    navigationIconDescriptionRes = getToolbarContentDescription(),
                    navigationAction = { closeScreen() },
                    padding = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues(),
                )
            }
        }
    }

    override fun handleDialogAction(action: AlertAction, dialogTag: String?) {
        super.handleDialogAction(action, dialogTag)
        // Closes the screen only for the DismissAndCloseScreen action, which the web view error
        // dialog shows; other actions get only the base handling.
        if (action == AlertAction.Defaults.DismissAndCloseScreen) {
            closeScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Order matters: setupWebView must assign webView before loadSavedUrl can load
            // anything into it.
            setupStatusBar()
            setupToolbar(DrawableIds.ic_arrow_back)
            setupWebView()
            // On a first creation savedInstanceState is null, so loadSavedUrl receives null.
            loadSavedUrl(savedUrl = savedInstanceState?.getString("url_extra"))
        } catch (exception: Exception) {
            // The match ignores case. A message naming the "webview" shows a dialog whose
            // DismissAndCloseScreen action later closes the screen through handleDialogAction. Any
            // other setup failure closes the screen at once.
            if (exception.message?.contains("webview", ignoreCase = true) == true) {
                logger.logWarning(
                    logTag,
                    exception,
                    "Webview not present, showing dialog and closing screen to avoid crash",
                )
                showWebViewErrorDialog()
            } else {
                logger.logError(logTag, exception, "💥 Closing Activity to avoid crash 💥")
                closeScreen()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If setup failed before webView was assigned, nothing is saved rather than touching an
        // unassigned lateinit.
        if (!this::webView.isInitialized) return
        // webView.url may be null before anything loaded; the stored value is read back in
        // onViewCreated.
        outState.putString("url_extra", webView.url)
    }

    override fun onDestroyView() {
        if (this::webView.isInitialized) {
            // Detached and destroyed before the base class tears down the view, and skipped when
            // setup never assigned webView.
            AnalyticsInitializer.detach(webView)
            webView.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Each dialog gets its own tag, so the two alerts are shown through
         * FragmentDialogs.showAlertOnce under different keys.
         */
        private const val WEB_VIEW_ERROR_DIALOG_TAG = "WEB_VIEW_ERROR_DIALOG_TAG"
        private const val REQUEST_FAILED_DIALOG_TAG = "REQUEST_FAILED_DIALOG_TAG"
    }
}
