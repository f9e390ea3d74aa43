/*
 * Holds a string resource id for the label plus the page number and count shown by the counter.
 */
package paging

data class PagingButtonState(
    val text: Int,
    val pageNumber: Int,
    val pageCount: Int,
)
