package app.evbetec

import android.webkit.WebView
import com.alrato.core.fragments.BaseWebViewFragment
import com.alrato.core.fragments.WebNavigation
import com.alrato.ui.utils.StringContent

/**
 * Web-view base of the checkout screens. The starting URL comes from [initCheckoutUrl], every link
 * the page follows goes through [handleUrlNavigation], and the page callbacks arrive as
 * [onPageStartedLoading] and [onPageFinishedLoading].
 */
abstract class BaseCheckoutFragment<VM : WebNavigation> : BaseWebViewFragment<VM>() {

    /** Title shown in the toolbar. */
    abstract fun getToolbarTitle(): StringContent

    /**
     * Loads the page. The URL itself comes from the subclass, which sets it before calling super.
     */
    abstract fun loadInitialUrl(url: String?)

    open fun initCheckoutUrl() {
        loadInitialUrl(null)
    }

    /** After a recreation the saved page is loaded again; otherwise checkout starts over. */
    override fun loadSavedUrl(savedUrl: String?) {
        if (savedUrl != null) {
            loadInitialUrl(savedUrl)
        } else {
            initCheckoutUrl()
        }
    }

    /** By default a link stays in the view when the view model keeps it, else opens in the browser. */
    open fun handleUrlNavigation(url: String, view: WebView?) {
        if (viewModel.shouldOverrideUrl(url)) {
            loadUrlInView(url, view)
        } else {
            openInBrowser(url)
        }
    }

    override fun overrideUrlLoading(view: WebView, url: String): Boolean {
        logger.logDebug(logTag, null, "overrideUrlLoading $url")
        if (isAdded) {
            handleUrlNavigation(url, view)
        }
        return true
    }

    open fun onPageStartedLoading(url: String) {
        super.onPageLoadStarted(url)
    }

    override fun onPageLoadStarted(url: String) {
        onPageStartedLoading(url)
    }

    /** Subclasses decide when the web view is shown. */
    open fun onPageFinishedLoading(url: String) {
        super.onPageLoadFinished(url)
    }

    override fun onPageLoadFinished(url: String) {
        onPageFinishedLoading(url)
    }

    override fun getEmptyStringContent(): StringContent = getToolbarTitle()

    /** Every toolbar set-up goes through here, so subclasses can pick the navigation icon. */
    open fun setNavigationIcon(navigationIcon: Int?) {
        super.setupToolbar(navigationIcon)
    }

    override fun setupToolbar(navigationIcon: Int?) {
        setNavigationIcon(navigationIcon)
    }
}
