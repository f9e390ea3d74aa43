/*
 * Models the rows of a filter list as either a header or a filter element, and each subtype passes
 * a fixed view type: 0 for headers and 1 for elements.
 */
package app.order.model

import com.alrato.ui.utils.StringContent

sealed class FilterListItem(private val viewType: Int) {
    data class FilterElement(
        val id: String,
        val group: String,
        val text: StringContent,
        val count: Int,
        val isApplied: Boolean,
        val isUnique: Boolean
    ) : FilterListItem(viewType = 1)

    data class HeaderElement(
        val text: StringContent
    ) : FilterListItem(viewType = 0)
}
