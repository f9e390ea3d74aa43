package app.notifications

import app.analytics.events2.AnalyticsEvent

/**
 * Tracks clicks on the allow notifications button
 */
class ButtonClickEvent : AnalyticsEvent("allow_notifications_clicked")
