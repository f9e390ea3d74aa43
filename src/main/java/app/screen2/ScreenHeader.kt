/*
 * Contract for a screen header whose title can be set and later reset.
 */
package app.screen2

interface ScreenHeader {
    fun setTitle(titleText: String)
    fun reset()
}
