/*
 * Contract for trackers that record user properties, user ids and named events.
 */
package app.analytics5

import android.os.Bundle

interface AnalyticsTracker : NamedTracker {
    fun setUserProperty(name: String, value: String?)
    fun setUserId(userId: String?)
    fun logEvent(eventName: String, analyticsPayload: Bundle)
}
