/*
 * Defines an analytics event whose name is fixed as new_user_onboarding_account_click.
 */
package app.analytics.onboarding

import app.analytics.AnalyticsEvent2

class NewUserOnboardingAccountClickEvent : AnalyticsEvent2("new_user_onboarding_account_click")
