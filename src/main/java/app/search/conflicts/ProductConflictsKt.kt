/*
 * Returns the lowest-priority conflict of the first product with the given line number; no match
 * or null conflicts gives null.
 */
package app.search.conflicts

import com.alrato.sdk.services.search.client.model.response.SearchProduct
import com.alrato.sdk.services.search.model.RemoteConflict

internal fun List<SearchProduct>.findConflictForLine(lineNumber: String): RemoteConflict? {
    val searchProduct = firstOrNull { it.lineNumber == lineNumber }?: return null
    return searchProduct.conflicts?.findMinConflict()
}
