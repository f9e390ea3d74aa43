/*
 * Defines the analytics event allow_notifications_clicked; it takes no constructor arguments.
 */
package analytics.onboarding

import analytics.AnalyticsEvent

class AllowNotificationsClickedEvent() : AnalyticsEvent("allow_notifications_clicked")
