/*
 * Analytics event whose name is fixed to click_book_slot.
 */
package cyrinia

import app.analytics.AnalyticsEvent2

class ClickBookSlotEvent: AnalyticsEvent2(
    eventName = "click_book_slot"
)
