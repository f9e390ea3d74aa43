/*
 * Data class for one search term row, holding its selected and ticked flags and a total count.
 */
package app.search5

data class MultiSearchTerm(
    val searchTerm: String,
    val isSelected: Boolean,
    val isTicked: Boolean,
    val totalCount: Int
)
