/*
 * Defines two content tab values, Items and Main, with no other data.
 */
package ui.shared

enum class ContentTab {
    Items,
    Main
}
