/*
 * Supplies the about screen: its rows come unchanged from the injected provider, and link clicks
 * are reported to the outbound-link tracker.
 */
package com.alrato.groceries.features.about.fragments.viewmodels

import androidx.lifecycle.ViewModel
import tracking.OutboundLinkClickEventTracker
import contracts.AboutViewContract
import rows.AboutRow
import aboutrows.AboutRowsProvider
import urls.UrlFactory

class AboutViewModel(private val aboutRowsProvider: AboutRowsProvider,
                     private val outboundLinkClickEventTracker: OutboundLinkClickEventTracker) :
  ViewModel(), AboutViewContract {

    override fun onLinkClicked(url: String) {
        // Each click sends one event, built from the clicked string through UrlFactory.create,
        // with null as its second argument.
        outboundLinkClickEventTracker.track(OutboundLinkClickEventTracker.OutboundLinkClickEvent(UrlFactory.create(url), null))
    }

    override fun getAboutRows(): List<AboutRow> = aboutRowsProvider.provideRows()
}
