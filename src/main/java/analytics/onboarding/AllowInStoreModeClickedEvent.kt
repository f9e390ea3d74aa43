/*
 * Defines the analytics event allow_in_store_mode_clicked; it takes no constructor arguments.
 */
package analytics.onboarding

import analytics.AnalyticsEvent

class AllowInStoreModeClickedEvent() : AnalyticsEvent("allow_in_store_mode_clicked")
