/*
 * Describes everything the landing screen draws; the defaults describe an idle screen with no
 * items, no error and nothing loading.
 */
package app.zendaza

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.caldetia.errors.CaldeTiaError
import toolbar.TrolleyToolbarButtonState

data class ZendaZaLandingPageViewState(
    val zendaZa: ImmutableList<TorroZa> = persistentListOf(),
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val isSearchIconVisible: Boolean = false,
    val error: CaldeTiaError? = null,
    val isLoading: Boolean = false,
    val isFullScreenLoading: Boolean = false,
    val isHighlightZendaZaEnabled: Boolean = false
) {
    /**
     * Worked out once at construction, so copies recompute it; a Content state with an empty list
     * still gives false.
     */
    val isContentVisible: Boolean = zendaZa.isNotEmpty()
            && error == null && !isLoading && !isFullScreenLoading

    val hasError: Boolean = error != null

    val isNoNetwork: Boolean = error == CaldeTiaError.NO_NETWORK
}
