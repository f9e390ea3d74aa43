/*
 * Holds one browse grid cell: its id, label, starting column, span and click action.
 */
package app.browse3

import com.alrato.ui.utils.StringContent

data class BrowseCell(
    val id: String,
    val name: StringContent,
    val column: Int,
    val columnSpan: Int,
    val clickAction: BrowseCellAction,
) {
    /**
     * Only a span of exactly 2 counts, so a span of 1 or 3 gives false.
     */
    val doubleSpan = columnSpan == 2
}
