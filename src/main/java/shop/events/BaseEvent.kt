/*
 * Root of the event types; its parameter map starts with only the message entry.
 */
package shop.events

sealed class BaseEvent(
    val eventName: String,
    val eventType: String,
    private val message: String
) {
    open fun toParameters(): Map<String, String> =
        mapOf("message" to message)

    companion object;
}
