package app.analytics

import android.os.Bundle
import app.analytics5.AnalyticsTracker
import app.analytics5.NamedTracker
import app.analytics5.ScreenViewTracker
import screenview.ScreenView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One entry point for analytics: events, user properties and screen views are handed to every
 * tracker that AnalyticsInitializer registered. Until then, calls are dropped.
 */
object Analytics {

    val instance: Analytics
        get() = this

    private val trackers = CopyOnWriteArrayList<NamedTracker>()

    /**
     * A tracker already registered under the same trackerName is replaced.
     */
    fun register(tracker: NamedTracker) {
        trackers.removeAll { it.trackerName == tracker.trackerName }
        trackers.add(tracker)
    }

    fun unregisterAll() {
        trackers.clear()
    }

    private fun eventTrackers() = trackers.filterIsInstance<AnalyticsTracker>()

    private fun screenViewTrackers() = trackers.filterIsInstance<ScreenViewTracker>()

    fun logEvent(eventName: String, bundle: Bundle) {
        eventTrackers().forEach { it.logEvent(eventName, bundle) }
    }

    /**
     * A null value removes the property.
     */
    fun setUserProperty(key: String, value: String?) {
        eventTrackers().forEach { it.setUserProperty(key, value) }
    }

    fun setProperty(key: String, value: String?) = setUserProperty(key, value)

    /**
     * A null id clears the stored user id.
     */
    fun setUserId(userId: String?) {
        eventTrackers().forEach { it.setUserId(userId) }
    }

    fun trackScreenView(screenView: ScreenView) {
        screenViewTrackers().forEach { it.trackScreenView(screenView) }
    }

    fun trackScreen(screenView: ScreenView) = trackScreenView(screenView)

    fun recordScreen(screenView: ScreenView) = trackScreenView(screenView)

    fun track(screenView: ScreenView) = trackScreenView(screenView)

    /**
     * The parameters of an event, as the bundle that is sent with it. Implementations give either
     * bundle or toBundle().
     */
    interface EventParams {
        val bundle: Bundle
            get() = toBundle()

        fun toBundle(): Bundle = bundle
    }

    /**
     * An event sent under eventName. Its own bundle (empty unless a subclass adds keys) is sent
     * together with the params given to track.
     */
    abstract class AnalyticsEvent2(val eventName: String) : EventParams {
        override fun toBundle(): Bundle = Bundle()

        fun track(params: EventParams? = null) {
            val bundle = toBundle()
            params?.let { bundle.putAll(it.toBundle()) }
            logEvent(eventName, bundle)
        }
    }
}
