package app.valsavik

import app.offers2.OfferCompletionState
import app.offers2.OffersButtonState
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import androidx.compose.runtime.State as ComposeState
import kotlinx.coroutines.flow.Flow as Flow2

/**
 * Offers, button state and sync status are separate streams; refresh() returns nothing.
 */
interface ValsaVikRepository {

    fun observeValsaVik(): Flow2<IncompleteOffer>

    val state: ComposeState<OffersButtonState>

    fun observeSyncStatus(): Flow2<OfferCompletionState>

    fun refresh()
}
