/*
 * Turns shopping-list user actions into analytics events, with each handler building a new event
 * object and passing it to the matching tracker.
 */
package app.shoppinglist2

import recipe.analytics.AddItemsEvents
import recipe.analytics.EditShoppingListEvents
import recipe.analytics.NavigationTabEvents
import recipe.analytics.RecipeTab
import recipe.analytics.ShareEvents
import recipe.analytics.ShopIngredientsEvents

class ShoppingListClickHandler(
    private val shopIngredientsClickEventTracker: ShopIngredientsEvents,
    private val addToShoppingListClickEventTracker: AddItemsEvents,
    private val editShoppingListClickEventTracker: EditShoppingListEvents,
    private val tabClickEventTracker: NavigationTabEvents,
    private val shareClickEventTracker: ShareEvents
) {
    fun onAddToShoppingListClicked() = addToShoppingListClickEventTracker.track(AddItemsEvents.AddItemsClick())

    fun onEditShoppingListClicked() = editShoppingListClickEventTracker.track(EditShoppingListEvents.EditShoppingListClick())

    fun onShareClicked() = shareClickEventTracker.track(ShareEvents.ShareClick())

    fun onShopIngredientsClicked() = shopIngredientsClickEventTracker.track(ShopIngredientsEvents.ShopIngredientsClick())

    fun onTabSelected(index: Int) {
        // The index is looked up by position in RecipeTab's declaration order, so it must lie in 0
        // until RecipeTab.values().size or the lookup throws, and reordering the enum changes
        // which tab is reported.
        val tab = RecipeTab.values()[index]
        tabClickEventTracker.track(NavigationTabEvents.NavigationTabClick(tab))
    }
}
