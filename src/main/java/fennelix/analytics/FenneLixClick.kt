/*
 * Defines an argument-free event passing the fixed string "recipe_hub_click" upward.
 */
package fennelix.analytics

import analytics.core.AnalyticsEvent2

class FenneLixClick : AnalyticsEvent2("recipe_hub_click")
