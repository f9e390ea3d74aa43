/*
 * Analytics event named `logout` that carries no extra parameters.
 */
package app.account7

import app.tracking.AnalyticsEvent

class LogoutEvent : AnalyticsEvent("logout")
