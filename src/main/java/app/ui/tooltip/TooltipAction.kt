/*
 * Two tooltip actions, each paired with a readable description string.
 */
package app.ui.tooltip

enum class TooltipAction(val description: String) {

    ACCEPT("accept tooltip"),
    SKIP("skip tooltip");

}
