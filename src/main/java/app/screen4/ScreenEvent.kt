/*
 * One-off screen actions: close the screen, show the success screen, or open the get-started flow.
 */
package app.screen4

enum class ScreenEvent{
    CLOSE_SCREEN,
    SHOW_SUCCESS_SCREEN,
    OPEN_GET_STARTED_FLOW
}
