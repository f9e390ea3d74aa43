/*
 * Declares an abstract click_interaction event on the AnalyticsEvent2 base, marked deprecated with
 * a suggested ClickInteractionEvent replacement built from classification, action, location and
 * index.
 */
package analytics4

import analytics.AnalyticsEvent2

@Deprecated(
    message = "This class is retained until all events are migrated to the new " +
        "implementation and is no longer maintained or recommended for use in new development.",
    replaceWith = ReplaceWith(
        expression = "ClickInteractionEvent(classification, action, location, index)",
        imports = arrayOf("com.alrato.analytics.firebase.trackers.ClickInteractionEvent"),
    ),
)
abstract class DeprecatedClickInteractionEvent() : AnalyticsEvent2("click_interaction")
