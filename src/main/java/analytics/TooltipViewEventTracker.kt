package analytics

/**
 * Sent when an onboarding tooltip is shown.
 */
class TooltipViewEventTracker : AnalyticsEvent("tooltip_view")
