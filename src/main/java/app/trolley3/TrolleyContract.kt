/*
 * Defines the trolley view-model contract as ProductListActions extended with trolley operations.
 * Items, loading, offers and details are observed as LiveData, while checkout events and messages
 * come as SharedFlow. Synchronous getters answer checkout and item questions, and the remaining
 * members are commands for syncing, updating, checkout and screen state.
 */
package app.trolley3

import kotlinx.coroutines.flow.SharedFlow
import melbelio.ProductListActions
import androidx.lifecycle.LiveData
import app.trolley.item.CartListItem
import app.trolley.summary.TrolleySummaryViewState
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import com.alrato.groceries.features.trolley.models.PromotionDisclaimerData
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import trolley.checkout.CheckoutEvent
import trolley.checkout.CheckoutMessage

interface TrolleyContract : ProductListActions {

    fun observeTrolleyItems(): LiveData<List<CartListItem>>
    /**
     * Events and messages use SharedFlow, so consumers collect them from a coroutine instead of
     * registering a lifecycle observer.
     */
    fun observeTrolleyEvents(): SharedFlow<CheckoutEvent>
    fun observeTrolleyMessages(): SharedFlow<CheckoutMessage>
    fun observeLoading(): LiveData<Boolean>
    fun observeOffers(): LiveData<TrolleySummaryViewState>
    fun observeProductIds(): LiveData<List<String>>
    fun observeTrolleyItemDetails(): LiveData<List<CachedTrolleyItemDetails>>
    fun isCheckoutEnabled(): Boolean
    fun getCheckoutState(): TrolleyCheckoutState
    fun hasItems(): Boolean
    fun getValsaVik(): List<IncompleteOffer>

    fun refreshTrolley()
    /**
     * This is the only suspending member, so it must be called from a coroutine, unlike
     * refreshTrolley.
     */
    suspend fun syncTrolley()
    fun setAllowSubstitutions(allow: Boolean)
    fun getPromotionDisclaimer(promotionId: String): PromotionDisclaimerData?
    fun addProductToTrolley(product: Product, position: Int, findingMethod: String)

    fun updateTrolley(trolleyUpdateInput: TrolleyUpdateInput)

    fun onCheckoutClicked()
    fun showTrolleyError()
    fun clearPendingChanges()

    fun dismissDialogs()
    fun showEmptyState()
    fun hideLoading()
}
