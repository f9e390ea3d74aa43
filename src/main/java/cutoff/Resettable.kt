/*
 * Declares a single reset operation, which CutOffObserver also inherits.
 */
package cutoff

interface Resettable {
    fun reset()
}
