/*
 * Pairs each event parameter with the string key it is stored under.
 */
package analytics.event

enum class EventParameter(val key: String) {
    FEATURE("feature"),
    CLASSIFICATION("classification"),
    ELEMENT1("element1"),
    INDEX("index"),
    ITEM_ID("item_id"),

}
