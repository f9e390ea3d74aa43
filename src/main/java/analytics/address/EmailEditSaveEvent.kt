/*
 * Declares the email_edit_save analytics event, which takes no parameters.
 */
package analytics.address

import analytics.AnalyticsEvent2

class EmailEditSaveEvent : AnalyticsEvent2("email_edit_save")
