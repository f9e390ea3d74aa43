/*
 * Defines the view_all event. Its params reuse InteractionEvent with an action string and a
 * classification.
 */
package analytics.events.view

import analytics.event.InteractionEvent
import tracking.AnalyticsEvent2

/** GA4 event for view_all */
class ViewAllEvent : AnalyticsEvent2("view_all") {
    class ViewAllParams(action: ViewAllValue, classification: String) :
        InteractionEvent(action.value, classification)

    /** events constants for view_all actions */
    @JvmInline
    @Suppress("UNUSED")
    value class ViewAllValue private constructor(val value: String) {
        companion object {
            /**
             * The constructor is private, so this getter is the only way to get a ViewAllValue.
             */
            val christmasVideoAction: ViewAllValue
                get() = ViewAllValue("click_view_all_christmas_video")
        }
    }
}
