package app.voucher.events

import analytics.AnalyticsEvent2

/**
 * Has no fields of its own; only the type string identifies this event.
 */
internal class ViewVoucherTermsConditionsEvent : AnalyticsEvent2(
    type = "view_voucher_terms_conditions",
)
