/*
 * Declares the feature_element_click analytics event with no members of its own.
 */
package analytics4

import analytics.AnalyticsEvent

open class FeatureElementClickEvent : AnalyticsEvent("feature_element_click")
