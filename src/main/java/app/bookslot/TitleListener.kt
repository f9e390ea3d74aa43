/*
 * Declares a single hook that receives a title string to display.
 */
package app.bookslot

interface TitleListener {
    fun showTitle(title: String)
}
