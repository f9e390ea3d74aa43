/*
 * Returns the first favourite with that line number, or null when none matches.
 */
package favourites4

import com.alrato.sdk.domain.core.product.LineNumber

fun List<Favourite>.findByLineNumber(lineNumber: LineNumber): Favourite? {
    return firstOrNull { it.lineNumber == lineNumber }
}
