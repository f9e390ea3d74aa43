/*
 * Declares a single reset operation, clear, for objects holding resettable state.
 */
package app.loading

interface Clearable {
    fun clear()
}
