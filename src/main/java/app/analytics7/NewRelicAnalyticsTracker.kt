/*
 * Implements the tracker by passing each call straight to the New Relic agent's static API, so it
 * holds no state of its own. Events reach the agent as a type, a name and a map of string
 * attributes.
 */
package app.analytics7

import com.newrelic.agent.android.NewRelic
import shop.events.BaseEvent

class NewRelicAnalyticsTracker : AnalyticsTracker {
    /**
     * Calls the Boolean overload of setAttribute, so login state is stored as a boolean rather
     * than as text.
     */
    private fun setBooleanAttribute(label: String, value: Boolean) {
        NewRelic.setAttribute(label, value)
    }

    override fun setDeviceId(uuid: String) {
        NewRelic.setAttribute(AnalyticsTracker.AnalyticsAttribute.ANDROID_ID.key, uuid)
    }

    override fun recordEvent(record: BaseEvent) {
        // Breaks the event into its type, its name and a map of its parameters before handing it
        // to the agent.
        NewRelic.recordCustomEvent(record.eventType, record.eventName, record.toParameters().toMap())
    }

    override fun setUniqueSessionId(uniqueSessionID: String) {
        // Unlike device id and login state, this key and the two screen-tag keys below are
        // literals, not AnalyticsAttribute entries.
        NewRelic.setAttribute("UNIQUE_SESSION_ID", uniqueSessionID)
    }

    override fun setActivityTag(screenTag: String) {
        NewRelic.setAttribute("Activity Tag", screenTag)
    }

    override fun setFragmentTag(screenTag: String) {
        NewRelic.setAttribute("Fragment Tag", screenTag)
    }

    override fun setLoggedIn(isLoggedIn: Boolean) {
        setBooleanAttribute(AnalyticsTracker.AnalyticsAttribute.IS_LOGGED_IN.key, isLoggedIn)
    }

    override fun recordCustomEvent(eventType: String, eventName: String, attributes: Map<String, String>) {
        NewRelic.recordCustomEvent(eventType, eventName, attributes)
    }

    override fun setInteractionName(interactionName: String) {
        NewRelic.setInteractionName(interactionName)
    }

    override fun recordHandledException(throwable: Throwable) {
        // The throwable becomes the cause of a new Exception, so the reported top-level type is
        // always Exception and the original error appears beneath it.
        NewRelic.recordHandledException(Exception(throwable))
    }
}
