/*
 * Declares the analytics contract: attributes that describe the session, such as device id, login
 * state and screen tags, plus custom events and handled exceptions.
 */
package app.analytics7

import shop.events.BaseEvent

interface AnalyticsTracker {
    fun setDeviceId(uuid: String)

    fun recordEvent(record: BaseEvent)

    fun setUniqueSessionId(uniqueSessionID: String)

    fun setActivityTag(screenTag: String)

    fun setFragmentTag(screenTag: String)

    fun setLoggedIn(isLoggedIn: Boolean)

    fun recordCustomEvent(eventType: String, eventName: String, attributes: Map<String, String>)

    fun setInteractionName(interactionName: String)

    fun recordHandledException(throwable: Throwable)

    /**
     * Fixed attribute keys that implementations can use instead of literal strings.
     */
    enum class AnalyticsAttribute(val key: String) {
        ANDROID_ID("androidId"),
        IS_LOGGED_IN("isLoggedIn")
    }
}
