/*
 * Declares an event named spg_restore_active_shop that carries no parameters of its own.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2

class RestoreActiveShopEvent : AnalyticsEvent2("spg_restore_active_shop") {
}
