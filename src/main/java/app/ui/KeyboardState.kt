/*
 * Two-valued keyboard visibility, with a boolean shortcut for each state.
 */
package app.ui

enum class KeyboardState {
    OPEN, CLOSED;

    val isOpened: Boolean
        get() = this == OPEN

    val isClosed: Boolean
        get() = this == CLOSED
}
