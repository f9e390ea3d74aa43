/*
 * Declares the analytics event sent under the event name sign_up.
 */
package app.analytics.events7

import tracking.AnalyticsEvent2

class SignUpEvent : AnalyticsEvent2(eventName = "sign_up")
