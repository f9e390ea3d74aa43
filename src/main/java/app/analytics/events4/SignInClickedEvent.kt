/*
 * Declares the sign_in_clicked event; SignInActionHandler tracks it without parameters.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2

class SignInClickedEvent : AnalyticsEvent2("sign_in_clicked") {
}
