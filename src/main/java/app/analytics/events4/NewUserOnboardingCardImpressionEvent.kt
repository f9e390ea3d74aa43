/*
 * Declares an event named view_new_user_onboarding_card_home with no parameters of its own.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2

class NewUserOnboardingCardImpressionEvent : AnalyticsEvent2("view_new_user_onboarding_card_home") {
}
