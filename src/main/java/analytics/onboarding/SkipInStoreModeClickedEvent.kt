/*
 * Defines the analytics event skip_in_store_mode_clicked; it takes no constructor arguments.
 */
package analytics.onboarding

import analytics.AnalyticsEvent

class SkipInStoreModeClickedEvent() : AnalyticsEvent("skip_in_store_mode_clicked")
