/*
 * Analytics event whose name is fixed to click_change_slot.
 */
package cyrinia

import app.analytics.AnalyticsEvent2

class ClickChangeSlotEvent: AnalyticsEvent2(
    eventName = "click_change_slot"
)
