/*
 * Holds the offers screen's view state. The error stays private and is exposed only through two
 * flags, which are computed once when the state is created.
 */
package app.offers.state

import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import app.caldetia.errors.CaldeTiaError
import toolbar.TrolleyToolbarButtonState

data class OffersScreenState(
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val itemList: PersistentList<OfferListItem> = emptyPersistentList(),
    val isSearchIconVisible: Boolean = false,
    val isLoading: Boolean = false,
    private val error: CaldeTiaError? = null,
) {
    val hasError: Boolean = error != null

    /**
     * True only for the no-network error; any other error sets hasError alone.
     */
    val isNoNetwork: Boolean = error == CaldeTiaError.NO_NETWORK
}
