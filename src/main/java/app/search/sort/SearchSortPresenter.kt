/*
 * Receives every sort the dialog confirms, whether or not it changed.
 */
package app.search.sort

import com.alrato.sdk.services.search.client.model.response.SortBy

interface SearchSortPresenter {

    fun onSortBySelected(sortBy: SortBy)
}
