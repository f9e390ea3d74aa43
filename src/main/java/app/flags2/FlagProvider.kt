/*
 * Declares one no-argument `get` that yields a Boolean flag.
 */
package app.flags2

interface FlagProvider {
    fun get(): Boolean
}
