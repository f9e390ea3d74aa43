package iconanalytics

import app.analytics.events4.ClickIconEvent

/**
 * Tracks the product page's toolbar refresh icon as a click_icon event.
 */
class ToolbarIconClickedAnalyticsDelegate(private val clickIconEvent: ClickIconEvent) {

    fun onIconClicked() {
        clickIconEvent.track(ClickIconEvent.Params(REFRESH_ICON))
    }

    private companion object {
        const val REFRESH_ICON = "refresh"
    }
}
