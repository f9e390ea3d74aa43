/*
 * Turns each home screen callback into one analytics event and nothing else. Three private helpers
 * build the events: icon clicks by name, and module clicks and impressions by module name and
 * index. Category clicks go straight to their own category event. Many names are built at call
 * time from a fixed prefix and an argument, so renaming a LaunchpadItem or OrderCardActionType
 * subclass changes the name that is tracked. The extra public track methods reuse the same
 * helpers, and no state is held between calls.
 */
package homeevents

import analytics2.AnalyticsIndex
import app.analytics.events4.ClickCyleRenEvent
import app.analytics.events4.ClickIconEvent
import app.analytics.events4.HomeScreenModuleClickEvent
import app.analytics.events4.HomescreenModuleImpressionEvent
import app.launchpad2.LaunchpadItem
import app.melbelio.ViewedProduct
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import entrypoint.EntryPoint
import messaging.MessageSource

/**
 * Sends the analytics of the home screen: icon clicks as click_icon, module clicks and impressions
 * as homescreen_module_click / homescreen_module_impression (positions one-based), and category
 * clicks as click_category_carousel. Navigation stays with the fragment.
 */
internal class HomeEventsDelegate : HomeEvents {
    override fun onModuleViewed(moduleName: String, index: Int) = trackModuleImpression(moduleName, index)

    override fun onModuleCardClicked(moduleName: String, position: Int) = trackModuleClick(moduleName, position)

    override fun onSearchClicked() = trackIcon("search")

    override fun onMultiSearchClicked() = trackIcon("multi_search")

    override fun onScanClicked() = trackIcon("scan")

    override fun onAccountClicked() = trackIcon("account")

    override fun onNotificationsClicked() = trackIcon("notifications")

    override fun onTrolleyClicked() = trackIcon("trolley")

    override fun onListsClicked() = trackIcon("lists")

    override fun onOffersClicked() = trackIcon("offers")

    override fun onFavouritesClicked() = trackIcon("favourites")

    override fun onRecipesClicked() = trackIcon("recipes")

    override fun onMembershipCardClicked() = trackIcon("membership_card")

    override fun onBookSlotClicked() = trackIcon("book_slot")

    override fun onShopNowClicked() = trackIcon("shop_now")

    /**
     * Each tab counts as its own module, so selecting a tab named offers reports
     * product_carousel_offers at position 0.
     */
    override fun onTabSelected(tabName: String) = trackModuleClick("product_carousel_$tabName", 0)

    /**
     * A banner with no classification is reported as seasonal_banner, the same name that
     * trackSeasonalBannerClick sends.
     */
    override fun onBannerClicked(url: String, classification: String?) =
        trackModuleClick(classification ?: "seasonal_banner", 0)

    override fun onContentViewed(classification: String) = trackModuleImpression(classification, 0)

    /**
     * The category name fills both the id and the name of the click, and the index goes through
     * AnalyticsIndex as it does on impressions.
     */
    override fun onCategoryClicked(index: Int, categoryName: String) {
        ClickCyleRenEvent().track(ClickCyleRenEvent.CategoryClickParams(categoryName, categoryName, AnalyticsIndex.of(index).value))
    }

    override fun onCategoryViewed(index: Int, categoryId: String) = trackModuleImpression("category_$categoryId", index)

    override fun onViewAllCategoriesClicked() = trackModuleClick("categories_view_all", 0)

    override fun onFeaturedCategoryClicked(id: String, name: String, uiIndex: Int, isNewUi: Boolean) {
        ClickCyleRenEvent().track(ClickCyleRenEvent.CategoryClickParams(id, name, AnalyticsIndex.of(uiIndex).value))
    }

    /**
     * The module name uses the runtime class's simple name without lowercasing, so an item of a
     * class named Foo gives launchpad_Foo. An anonymous class has an empty simple name and gives
     * launchpad_.
     */
    override fun onQuickActionClicked(index: Int, item: LaunchpadItem) =
        trackModuleClick("launchpad_${item.javaClass.simpleName}", index)

    override fun onQuickActionViewed(index: Int, item: LaunchpadItem) =
        trackModuleImpression("launchpad_${item.javaClass.simpleName}", index)

    override fun onOrderCardClicked(orderItem: OrderCardData, index: Int) = trackModuleClick("order_card", index)

    /**
     * Unlike quick actions, the class name is lowercased here, so an action of a class named Foo
     * gives order_card_foo.
     */
    override fun onOrderCardActionClicked(actionType: OrderCardActionType, index: Int) =
        trackModuleClick("order_card_${actionType.javaClass.simpleName.lowercase()}", index)

    override fun onOrderCardAction(action: OrderCardState, index: Int) =
        trackModuleClick("order_card_${action.javaClass.simpleName.lowercase()}", index)

    override fun onViewAllOrdersClicked() = trackModuleClick("orders_view_all", 0)

    /**
     * The entry point supplies its own analytics name, so the click lands in click_icon rather
     * than in a module event.
     */
    override fun onEntryPointClicked(source: EntryPoint) = trackIcon(source.analyticsName)

    override fun onGetStartedCardClicked() = trackModuleClick(GET_STARTED_CARD, 0)

    /**
     * A null product is ignored and nothing is sent.
     */
    override fun onViewedProductClicked(product: ViewedProduct?) {
        if (product != null) {
            trackModuleClick("viewed_product", product.position)
        }
    }

    fun trackContentClick(classification: String, url: String, title: String) = trackModuleClick(classification, 0)

    fun trackOrdersRequireAttention(firebaseScreen: FirebaseScreen) =
        trackModuleImpression("orders_require_attention", 0)

    /**
     * Builds get_started_card_dismiss from the shared constant, which keeps it paired with the
     * card's own click name.
     */
    fun trackGetStartedCardDismissed() = trackModuleClick("${GET_STARTED_CARD}_dismiss", 0)

    fun trackBookSlotNudgeClicked() = trackModuleClick("book_slot_nudge", 0)

    fun trackAccountIconTooltipShown() = trackModuleImpression("account_icon_tooltip", 0)

    fun trackMultiSearchTooltipDismissed() = trackModuleClick("multi_search_tooltip_dismiss", 0)

    /**
     * The screen's value is appended to home_feed_, so each feed screen becomes a separate
     * impression.
     */
    fun trackScreenView(firebaseScreen: FirebaseScreen) = trackModuleImpression("home_feed_${firebaseScreen.value}", 0)

    fun trackBranchClick() = trackIcon("branch")

    fun trackPaymentFailedCall() = trackIcon("payment_failed_call")

    fun trackViewedProduct(viewedProduct: ViewedProduct?) {
        if (viewedProduct != null) {
            trackModuleImpression("viewed_product", viewedProduct.position)
        }
    }

    /**
     * Routes through the interface method, so launchpad clicks produce the same names from either
     * entry point.
     */
    fun trackLaunchpadClick(index: Int, item: LaunchpadItem) = onQuickActionClicked(index, item)

    fun trackLaunchpadImpression(index: Int, item: LaunchpadItem) = onQuickActionViewed(index, item)

    fun trackSeasonalBannerClick() = trackModuleClick("seasonal_banner", 0)

    fun trackExternalLinkClick(url: String, classification: String) = trackModuleClick(classification, 0)

    fun trackFeedbackClick() = trackIcon("feedback")

    /**
     * The source's name is lowercased and placed after the configurable_message_ prefix.
     */
    fun trackConfigurableMessageClick(source: MessageSource) =
        trackModuleClick("configurable_message_${source.name.lowercase()}", 0)

    fun trackChristmasAdvertClick(classification: String) = trackModuleClick(classification, 0)

    private fun trackIcon(icon: String) {
        ClickIconEvent().track(ClickIconEvent.Params(icon))
    }

    /**
     * Clicks pass the AnalyticsIndex itself, while impressions and category clicks pass its value.
     */
    private fun trackModuleClick(moduleName: String, position: Int) {
        HomeScreenModuleClickEvent().track(HomeScreenModuleClickEvent.Params(moduleName, AnalyticsIndex.of(position)))
    }

    private fun trackModuleImpression(moduleName: String, index: Int) {
        HomescreenModuleImpressionEvent().track(
            HomescreenModuleImpressionEvent.ModuleImpressionParams(moduleName, AnalyticsIndex.of(index).value),
        )
    }

    /**
     * Shared by the get started click name and the dismiss name so that the two stay in step.
     */
    private companion object {
        const val GET_STARTED_CARD = "get_started_card"
    }
}
