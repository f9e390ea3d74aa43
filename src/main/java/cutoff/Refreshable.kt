/*
 * Declares a single refresh operation that implementers run on demand.
 */
package cutoff

interface Refreshable {
    fun refresh()
}
