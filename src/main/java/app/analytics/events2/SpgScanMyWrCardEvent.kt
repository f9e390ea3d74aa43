/*
 * Card scan event, sent by its fixed name with no params.
 */
package app.analytics.events2

import app.analytics.AnalyticsEvent2

class SpgScanMyWrCardEvent : AnalyticsEvent2("spg_scan_my_wr_card")
