/*
 * Declares a single action with no arguments and no result.
 */
package app.melbelio

interface Callback {
    fun run()
}
