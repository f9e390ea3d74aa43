/*
 * Lists the two supported seasons: Christmas and Easter.
 */
package app.slot.ui

enum class Season {
    CHRISTMAS, EASTER
}
