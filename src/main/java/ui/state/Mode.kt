/*
 * Closed set of three singleton modes, so a when expression over Mode needs no else branch.
 */
package ui.state

sealed interface Mode {
    data object Primary : Mode
    data object Secondary : Mode
    data object Tertiary : Mode
}
