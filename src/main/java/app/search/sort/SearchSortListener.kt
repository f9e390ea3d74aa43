/*
 * Callback the sort dialog's host implements to hear of a changed sort.
 */
package app.search.sort

import com.alrato.sdk.services.search.client.model.response.SortBy

interface SearchSortListener {
    fun onSortSelected(selectedSortBy: SortBy)
}
