/*
 * Declares the home screen analytics contract, one method per tracked impression, click or view,
 * on top of the inherited OnboardingCardActions. In the shown implementation, impression methods
 * hand items to trackers, while click and view methods send events directly.
 */
package app.analytics.events4

import app.melbelio.ViewedProduct
import app.launchpad2.LaunchpadItem
import app.messaging.HomeSlot
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState

interface HomeScreenEvents: OnboardingCardActions {
    fun trackHomeModuleImpression(moduleName: String, index: Int)
    fun trackGetStartedCardViewed()
    fun trackChangeSlotClick()
    fun trackCyleRenImpression(index: Int, categoryName: String)
    fun trackSeasonalBannerClick()
    fun trackCompactOrderImpression(orderItem: OrderCardData, index: Int)
    fun trackGetStartedCardClick()
    fun trackJoinLoyaltyClick()
    /**
     * classification defaults to null, so callers may pass only the URL, and the implementation
     * forwards the null as is.
     */
    fun trackOpenExternalLink(url: String, classification: String? = null)
    /**
     * isNewUi selects between two different click events in the implementation, each with its own
     * index handling.
     */
    fun trackCategoryClick(id: String, name: String, uiIndex: Int, isNewUi: Boolean)
    fun trackLaunchpadClick(index: Int, item: LaunchpadItem)
    fun trackOrderCardAction(actionType: OrderCardActionType, index: Int)
    fun trackLaunchpadViewed()
    fun trackViewAllCategoriesClick()
    fun trackTabSelected(tabName: String)
    fun trackCategoriesCarouselScrolled()
    fun trackOrderCardActionState(action: OrderCardState, index: Int)
    fun trackSearchBarClick()
    fun trackLaunchpadImpression(index: Int, item: LaunchpadItem)
    fun trackBookSlotClick()
    fun trackViewAllClick(classification: String)
    fun trackFeedbackLinkClick()
    fun trackConfigurableMessageClick(source: HomeSlot)
    fun trackViewAllRecipeCategoriesClick()
    fun trackHomeModuleClick(moduleName: String, position: Int)
    fun trackHomeFeedViewed()
    /**
     * The product is nullable, and the implementation ignores null without tracking anything.
     */
    fun trackProductImpression(product: ViewedProduct?)
    fun trackMyOrdersClick()
    fun trackFeaturedCategoryClick(index: Int, categoryId: String)

}
