/*
 * Exposes the about rows and reports outbound link clicks to analytics after passing the URL
 * through AnalyticsUrl.cleanUrl.
 */
package features.about

import analytics.outboundlink.OutboundLinkClickEvent
import analytics2.AnalyticsUrl
import androidx.lifecycle.ViewModel

class AboutViewModel(
    private val aboutRowsProvider: AboutRowsProvider,
    private val outboundLinkClickEventTracker: OutboundLinkClickEvent,
) : ViewModel() {

    fun getAboutRows() = aboutRowsProvider.buildAboutRows()

    /**
     * Only records the click event; it does not open the URL.
     */
    fun openLink(url: String) {
        outboundLinkClickEventTracker.track(
            OutboundLinkClickEvent.OutboundLinkClickParams(
                AnalyticsUrl.cleanUrl(url),
            ),
        )
    }
}
