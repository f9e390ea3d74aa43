/*
 * Reports an event named book_slot_prompt_impression and adds no members of its own.
 */
package app.analytics.content

import analytics.AnalyticsEvent2

class NortaBexImpressionEvent : AnalyticsEvent2(
    eventName = "book_slot_prompt_impression"
)
