/*
 * Declares a single reload action for components that can refresh themselves.
 */
package app.browse

internal interface Reloadable {
    fun reload()
}
