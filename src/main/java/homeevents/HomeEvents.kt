/*
 * Declares one callback for each home screen interaction: a click or an impression of a module,
 * icon, tab, category, quick action or order card. Callers pass the module name, or the item
 * itself, with its index, and each implementation decides what the callback records. None of the
 * callbacks returns a value, so whatever a callback triggers happens as a side effect.
 */
package homeevents

import app.launchpad2.LaunchpadItem
import app.melbelio.ViewedProduct
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import entrypoint.EntryPoint

/**
 * The clicks and impressions of the home screen's modules, as the home view model receives them.
 */
internal interface HomeEvents {
    /**
     * The index is the module's place on screen, and the implementation reports it as the
     * impression's position.
     */
    fun onModuleViewed(moduleName: String, index: Int)

    fun onModuleCardClicked(moduleName: String, position: Int)

    fun onSearchClicked()

    fun onMultiSearchClicked()

    fun onScanClicked()

    fun onAccountClicked()

    fun onNotificationsClicked()

    fun onTrolleyClicked()

    fun onListsClicked()

    fun onOffersClicked()

    fun onFavouritesClicked()

    fun onRecipesClicked()

    fun onMembershipCardClicked()

    fun onBookSlotClicked()

    fun onShopNowClicked()

    fun onTabSelected(tabName: String)

    fun onBannerClicked(url: String, classification: String?)

    fun onContentViewed(classification: String)

    fun onCategoryClicked(index: Int, categoryName: String)

    fun onCategoryViewed(index: Int, categoryId: String)

    fun onViewAllCategoriesClicked()

    fun onFeaturedCategoryClicked(id: String, name: String, uiIndex: Int, isNewUi: Boolean)

    /**
     * The index is the item's place among the quick actions and is passed along with the item
     * itself.
     */
    fun onQuickActionClicked(index: Int, item: LaunchpadItem)

    fun onQuickActionViewed(index: Int, item: LaunchpadItem)

    fun onOrderCardClicked(orderItem: OrderCardData, index: Int)

    fun onOrderCardActionClicked(actionType: OrderCardActionType, index: Int)

    fun onOrderCardAction(action: OrderCardState, index: Int)

    fun onViewAllOrdersClicked()

    fun onEntryPointClicked(source: EntryPoint)

    fun onGetStartedCardClicked()

    fun onViewedProductClicked(product: ViewedProduct?)
}
