package forgotten.password

import analytics.AnalyticsEvent2

/**
 * Analytics event that takes no constructor arguments and sets only the event name
 * "forgotten_password_send_link".
 */
class ForgottenPasswordSendLink : AnalyticsEvent2(eventName = "forgotten_password_send_link")
