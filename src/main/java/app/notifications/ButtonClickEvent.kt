package app.notifications

import tracking.AnalyticsEvent

/**
 * Tracks clicks on the allow notifications button
 */
class ButtonClickEvent : AnalyticsEvent("allow_notifications_clicked")
