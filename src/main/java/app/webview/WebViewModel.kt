/*
 * Answers web view navigation questions purely from the injected helpers, holding no state of its
 * own.
 */
package app.webview

import androidx.lifecycle.ViewModel
import buildtype.BuildTypeHelper
import app.featuretoggle.FeatureToggleHelper
import app.url.EnvironmentUrls
import com.alrato.core.fragments.WebNavigation

/**
 * Implements web navigation logic.
 */
open class WebViewModel(
    private val buildTypeHelper: BuildTypeHelper,
    private val featureToggleHelper: FeatureToggleHelper,
    private val urlProvider: EnvironmentUrls
) : ViewModel(), WebNavigation {

    /**
     * A null URL is checked as an empty string, and the override happens only when the URL
     * provider classes it as a naked host.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        return urlProvider.isNakedHostUrl(url.orEmpty())
    }

    /**
     * Depends only on the bypass-cookies toggle, not on the page shown.
     */
    override fun canGoBack(): Boolean {
        return featureToggleHelper.isBypassCookies
    }

    /**
     * True exactly in debug builds, whatever page is loading.
     */
    override fun isPageLoading(): Boolean {
        return buildTypeHelper.isDebug()
    }
}
