/*
 * Two load phases, each paired with a fixed integer position.
 */
package app.solvevan

enum class LoadState(
    val position: kotlin.Int,
) {
    LOADING(position = 0),
    CONTENT(position = 1),
}
