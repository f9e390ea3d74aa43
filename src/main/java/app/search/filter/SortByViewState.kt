/*
 * Holds the sort panel state: its toolbar, a list that pairs each SortBy with an Int, and the
 * chosen sort, which defaults to MOST_POPULAR.
 */
package app.search.filter

import app.persistent.PersistentList
import app.persistent.emptyPersistentSet
import com.alrato.sdk.services.search.client.model.response.SortBy
import toolbar.ToolbarViewState

data class SortByViewState(
    val toolbarState: ToolbarViewState = ToolbarViewState(),
    val sortMap: PersistentList<Pair<SortBy, Int>> = emptyPersistentSet(),
    val selectedSort: SortBy = SortBy.MOST_POPULAR,
    )
