/*
 * Screen display states, each with an explicit `position` index from 0 to 3.
 */
package app.screen4

/**
 * `position` is set explicitly, so reordering the constants does not change it.
 */
enum class ViewState(val position: Int) {
    LOADING(0),
    CONTENT(1),
    EMPTY(2),
    ERROR(3);
}
