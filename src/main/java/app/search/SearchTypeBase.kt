/*
 * Base class for search types that hold one string value, which may be null.
 */
package app.search

abstract class SearchTypeBase(
    val value: String?,
)
