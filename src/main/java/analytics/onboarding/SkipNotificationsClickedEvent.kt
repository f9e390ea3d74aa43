/*
 * Defines the analytics event skip_notifications_clicked; it takes no constructor arguments.
 */
package analytics.onboarding

import analytics.AnalyticsEvent

class SkipNotificationsClickedEvent() : AnalyticsEvent("skip_notifications_clicked")
