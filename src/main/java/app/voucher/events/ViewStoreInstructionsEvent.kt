/*
 * Defines an analytics event whose only argument is the name view_store_instructions.
 */
package app.voucher.events

import analytics.AnalyticsEvent2

internal class ViewStoreInstructionsEvent : AnalyticsEvent2(
    eventName = "view_store_instructions",
)
