package analytics

/**
 * Sends events that carry their own parameters; track and emit do the same.
 */
class FirebaseEventTracker {
    fun track(event: AnalyticsEvent2) {
        Analytics.logEvent(event.eventName, event.toBundle())
    }

    fun emit(event: AnalyticsEvent2) = track(event)
}
