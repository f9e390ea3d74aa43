/*
 * Declares the forgotten-password route as an analytics event keyed "password_forgotten".
 */
package auth.passwordforgotten

import analytics.AnalyticsEvent2

class PasswordForgottenRoute : AnalyticsEvent2("password_forgotten")
