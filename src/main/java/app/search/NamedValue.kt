/*
 * Base class pairing a name with a value that may be null.
 */
package app.search

abstract class NamedValue(
    val name: String,
    val value: String?,
)
