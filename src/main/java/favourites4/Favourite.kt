/*
 * Pairs a product line number with how many times it was ordered.
 */
package favourites4

import com.alrato.sdk.domain.core.product.LineNumber

data class Favourite(
    val lineNumber: LineNumber,
    val timesOrdered: Int,
)
