/*
 * Declares the analytics event sent under the name account_status_update.
 */
package app.analytics.events7

import tracking.AnalyticsEvent2

class AccountStatusUpdateEvent : AnalyticsEvent2(eventName = "account_status_update")
