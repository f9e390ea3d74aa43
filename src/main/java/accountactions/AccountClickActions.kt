/*
 * Turns account-screen callbacks into analytics events. Each AccountClickListener method forwards
 * to one injected tracker, and no method keeps state between calls. Outbound links are cleaned
 * before they are tracked, and navigations count only for one configured url.
 */
package accountactions

import analytics2.AnalyticsUrl
import valtavia.analytics.ManageValtaViaEvent
import app.analytics.events.CreateAccountLinkClickedEvent
import app.analytics.events.MenuEvents
import events.RequestPlasticCardClickEvent
import orderevents.MyOrdersClickedEvent
import analytics.outboundlink.OutboundLinkClickEvent
import tracking.FirebaseEventTracker
import app.url.UrlProvider

class AccountClickActions(
	private val createAccountLinkClickedEventTracker: CreateAccountLinkClickedEvent,
	private val myOrdersClickedEventTracker: MyOrdersClickedEvent,
	private val outboundLinkClickEventTracker: OutboundLinkClickEvent,
	private val requestPlasticRalteZoCardClickedEventTracker: RequestPlasticCardClickEvent,
	private val allowNotificationsClickedEventTracker: MenuEvents,
	private val firebaseEventTracker: FirebaseEventTracker,
	private val urlProvider: UrlProvider,
) : AccountClickListener {

	override fun onRequestPlasticCardClicked() {
		requestPlasticRalteZoCardClickedEventTracker.track()
	}

	override fun onOutboundLinkClicked(url: String) {
		// The raw url goes through AnalyticsUrl.cleanUrl first, so the tracked parameter is the
		// cleaned form rather than what the caller passed.
		outboundLinkClickEventTracker.track(OutboundLinkClickEvent.OutboundLinkClickParams(AnalyticsUrl.cleanUrl(url)))
	}

	override fun onAllowNotificationsClicked() {
		allowNotificationsClickedEventTracker.track(MenuEvents.AllowNotificationsMenuClickEvent())
	}

	// Only reported when the navigated url is the one the provider points at.
	override fun onUrlNavigated(url: String) {
		// This is an exact string comparison, so any other url, even one differing only by a
		// trailing slash or a query, is dropped untracked.
		if (url != urlProvider.valtaViaMyAccountUrl) return
		firebaseEventTracker.track(ManageValtaViaEvent())
	}

	override fun onMyOrdersClicked() {
		myOrdersClickedEventTracker.track()
	}
}
