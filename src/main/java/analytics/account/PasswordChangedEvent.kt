/*
 * Defines an analytics event named password_changed, created with no constructor arguments.
 */
package analytics.account

import analytics.AnalyticsEvent

class PasswordChangedEvent() : AnalyticsEvent("password_changed")
