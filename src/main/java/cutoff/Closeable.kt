/*
 * Declares a single close operation for types that can be shut down.
 */
package cutoff

interface Closeable {
    fun close()
}
