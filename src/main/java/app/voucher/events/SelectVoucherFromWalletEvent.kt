/*
 * Defines an analytics event whose only argument is the name select_voucher_from_wallet.
 */
package app.voucher.events

import analytics.AnalyticsEvent2

internal class SelectVoucherFromWalletEvent : AnalyticsEvent2(
    eventName = "select_voucher_from_wallet",
)
