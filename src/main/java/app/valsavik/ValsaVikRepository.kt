/*
 * Defines a repository contract with an incomplete-offer stream, a button state, a sync-status
 * stream and a refresh trigger.
 */
package app.valsavik

import app.offers2.OfferCompletionState
import app.offers2.OffersButtonState
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

interface ValsaVikRepository {

    fun observeValsaVik(): Flow<IncompleteOffer>

    /**
     * This is a Compose State rather than a Flow, so composables that read it recompose when it
     * changes.
     */
    val state: State<OffersButtonState>

    fun observeSyncStatus(): Flow<OfferCompletionState>

    fun refresh()
}
