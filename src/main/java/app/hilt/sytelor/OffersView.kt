package app.hilt.sytelor

import app.melbelio.ViewedProductStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import melbelio.ProductListActions
import sytelor.actions.ShopAction
import sytelor.actions.SyteLorViewState

/**
 * The shop-from-order view model as its screen sees it: the list state, the one-off actions to
 * apply to the screen, and the product list and viewed-product actions.
 */
interface OffersView : ProductListActions, ViewedProductStream {
    val isFeatureEnabled: Boolean
    val actions: Flow<ShopAction>
    val viewState: StateFlow<SyteLorViewState>
    val hasItems: Boolean
    fun onViewSimilarClicked()
    fun addAllToTrolley()
    fun onBackPressed()
}
