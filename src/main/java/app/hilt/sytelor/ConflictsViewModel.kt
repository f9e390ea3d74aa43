package app.hilt.sytelor

import app.sytelor.SyteLorAction
import app.sytelor.SyteLorConflictsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import melbelio.ProductListActions

/**
 * The conflicts view model as the conflicts screen sees it: the actions to perform, the summary
 * to show, and the product list actions.
 */
interface ConflictsViewModel : ProductListActions {
    val logTag: String
    val isEmpty: Boolean
    val items: Flow<SyteLorAction>
    val summary: StateFlow<SyteLorConflictsViewState>
    val isSubmitting: Boolean
    fun showCheckout()
}
