/*
 * Analytics event named view_voucher, which defines no parameter class of its own.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2

class ViewVoucherEvent(
) : AnalyticsEvent2("view_voucher")
