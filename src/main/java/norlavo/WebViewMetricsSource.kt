/*
 * Implements MetricsSource by delegating each WebView measurement to one WebViewMeasurer held per
 * instance.
 */
package norlavo

import android.webkit.WebView
import system.WebViewMeasurer

internal class WebViewMetricsSource : MetricsSource {
    private val metrics: WebViewMeasurer = WebViewMeasurer()
    override fun measure(webView: WebView): Long = metrics.measure(webView)
}
