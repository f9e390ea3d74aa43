/*
 * Immutable snapshot of the browse screen, holding the toolbar, loading flag, cell list and an
 * optional error, with flags derived from them at construction.
 */
package app.browse3

import app.persistent.PersistentList
import app.persistent.emptyPersistentSet
import app.caldetia.errors.CaldeTiaError

data class BrowseViewState(
    val toolbarState: BrowseToolbarState,
    val isLoading: Boolean = false,
    val categories: PersistentList<BrowseCell> = emptyPersistentSet(),
    val error: CaldeTiaError? = null,
) {
    val hasError = error != null
    val hasCategories = categories.isNotEmpty()
    /**
     * Only NO_NETWORK sets this; any other error leaves it false while hasError is true.
     */
    val noNetwork = error == CaldeTiaError.NO_NETWORK
}
