package app.notifications

import analytics.onboarding.SkipNotificationsClickedEvent

/**
 * Tracks the notification prompt's "not now", the same skip event the get-started prompt sends.
 */
class AllowNotificationsEventsDelegate(
    private val skipNotificationsClickEventTracker: SkipNotificationsClickedEvent,
) : NotificationEventsHandler {

    fun trackNotNowClick() {
        skipNotificationsClickEventTracker.track()
    }
}
