/*
 * Maps top-level category names to their fixed string identifiers.
 */
package category

enum class TopCategory(val id: String) {
    GROCERIES("10051"),
    ENTERTAINMENT("10052"),
    NEW("348577"),
    WINES("300471"),
    CHRISTMAS("335064"),
    EASTER("305064")
}
