/*
 * Defines an analytics event whose only argument is the name deselect_voucher_from_wallet.
 */
package app.voucher.events

import analytics.AnalyticsEvent2

internal class DeselectVoucherFromWalletEvent : AnalyticsEvent2(
    eventName = "deselect_voucher_from_wallet",
)
