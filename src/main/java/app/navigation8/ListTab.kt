/*
 * Two list tabs: `Items` and `Main`.
 */
package app.navigation8

enum class ListTab {
    Items,
    Main
}
