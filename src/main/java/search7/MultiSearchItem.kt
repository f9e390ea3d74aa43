/*
 * Pairs a search term with a float amount; it holds data only, with value-based equality.
 */
package search7

data class MultiSearchItem(
    val searchTerm: String,
    val amount: Float
)
