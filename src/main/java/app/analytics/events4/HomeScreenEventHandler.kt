/*
 * Turns home screen interactions into analytics events, forwarding each call to an injected
 * tracker or to the shared Firebase tracker. Impressions take two steps: a track method hands the
 * item to an ItemTracker under a list name, and the callback registered in init turns the reported
 * item and position into an event. Clicks and views go straight to their tracker. Many Firebase
 * events get the index plus one, while AnalyticsIndex-based params get the raw value. Because init
 * runs in the constructor, every impression callback is registered before any method can be
 * called.
 */
package app.analytics.events4

import analytics.events.view.ViewAllEvent
import analytics.interaction.ClickInteractionEvent
import analytics.interaction.ViewContentEvent
import analytics.outboundlink.OutboundLinkClickEvent
import analytics2.AnalyticsIndex
import analytics2.AnalyticsUrl
import analytics5.ShoppingListClickEvent
import app.melbelio.ViewedProduct
import app.analytics.DeliveryTrackingEvent
import app.analytics.base.FirebaseEventTracker
import cyrinia.ClickBookSlotEvent
import cyrinia.ClickChangeSlotEvent
import app.analytics11.ScreenName
import app.content3.CarouselScrollTracker
import app.feedback2.ClickFeedbackEvent
import app.bramedor.ClickConfigurableMessageEvent
import app.launchpad.LaunchpadItemLabels
import app.launchpad2.LaunchpadItem
import app.loyalty.analytics.JoinAndLinkLoyaltyClickedEvent
import app.messaging.HomeSlot
import app.session4.SessionPropertiesEditor
import app.state.ItemTracker
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import configurable.message.ConfigurableMessageTitle
import orderevents.MyOrdersClickedEvent
import fennelix.analytics.CategoryEvents
import fennelix.analytics.ViewAllCategoriesEvents
import fennelix.taxonomy.CategoryTaxonomy

/**
 * Onboarding card actions are delegated to toolbarAnalytics, which is also a constructor
 * dependency, so it backs both the delegated members and the explicit onDismissClick override.
 */
class HomeScreenEventHandler constructor(
    private val bookSlotClickEventTracker: ClickBookSlotEvent,
    private val changeSlotClickEventTracker: ClickChangeSlotEvent,
    private val deliveryTrackingEventTracker: DeliveryTrackingEvent,
    private val joinAndLinkLoyaltyClickedEventTracker: JoinAndLinkLoyaltyClickedEvent,
    private val myOrdersClickedEventTracker: MyOrdersClickedEvent,
    private val shoppingListClickEventTracker: ShoppingListClickEvent,
    private val handleCategoriesCarouselScrolledTracking: CarouselScrollTracker,
    private val searchBarClickedEventTracker: SearchBarClickedEvent,
    private val cyleRenImpressionsDelegate: ItemTracker<String>,
    private val clickCyleRenEventTracker: ClickCyleRenEvent,
    private val viewAllCategoriesCarouselEventTracker: ViewAllCyleRenEvent,
    private val clickConfigurableMessageEventTracker: ClickConfigurableMessageEvent,
    private val clickProductCarouselEventTracker: ClickProductCarouselEvent,
    private val clickFeedbackLinkEventTracker: ClickFeedbackEvent,
    private val outboundLinkClickEventTracker: OutboundLinkClickEvent,
    private val toolbarAnalytics: OnboardingCardActions,
    private val homeScreenModuleClickEventTracker: HomeScreenModuleClickEvent,
    private val homeContentCardsImpressionEventTracker: HomescreenModuleImpressionEvent,
    private val contentCardImpressionsDelegate: ItemTracker<String>,
    private val launchpadImpressionsDelegate: ItemTracker<LaunchpadItem>,
    private val productCarouselImpressionsDelegate: ItemTracker<ViewedProduct>,
    private val compactCompletedOrderImpressionsDelegate: ItemTracker<OrderCardData>,
    private val viewGetStartedOnboardingCardTracker: NewUserOnboardingCardImpressionEvent,
    private val clickGetStartedOnboardingCardTracker: NewUserOnboardingCardHomeClickEvent,
    private val appSessionPropertiesCache: SessionPropertiesEditor,
    private val playVideoEventTracker: PlayVideoEvent,
    private val viewAllClickEventTracker: ViewAllEvent,
    private val inStoreViewEventTracker: ViewContentEvent,
    private val inStoreClickEventTracker: ClickInteractionEvent,
    private val seasonalBannerClickedEventTracker: SeasonalBannerEvents,
    private val viewAllRecipeCategoriesClickEventTracker: ViewAllCategoriesEvents,
    private val recipeCategoryClickEventTracker: CategoryEvents,
    private val firebaseTracker: FirebaseEventTracker,
) : HomeScreenEvents, OnboardingCardActions by toolbarAnalytics {

    // Registers one callback per impression tracker, and each callback maps the item and position
    // reported by that tracker to an event.
    init {
        // Content card impressions send the raw position wrapped in AnalyticsIndex, not shifted by
        // one.
        contentCardImpressionsDelegate.startTracking { item, position ->
            homeContentCardsImpressionEventTracker.track(
                HomescreenModuleImpressionEvent.ModuleImpressionParams(item, AnalyticsIndex.of(position))
            )
        }
        // Launchpad impressions report position plus one, so position 0 becomes 1, together with
        // the label derived from the item.
        launchpadImpressionsDelegate.startTracking { item, position ->
            firebaseTracker.track(HomeLaunchpadEvent(position.plus(1), LaunchpadItemLabels.labelFor(item)))
        }
        // The tracked item here is the category name string, and it is reported with position plus
        // one.
        cyleRenImpressionsDelegate.startTracking { item, position ->
            firebaseTracker.track(ShopByCategoryClickEvent(position.plus(1), item))
        }
        // The index comes from the product's own position field, and the tracker's position
        // argument is ignored. A missing tab name becomes an empty category.
        productCarouselImpressionsDelegate.startTracking { item, position ->
            firebaseTracker.track(
                ProductCarouselClickEvent(
                    index = item.position.plus(1),
                    productId = item.productRef.id,
                    productName = item.productRef.name,
                    category = item.tabName.orEmpty()
                )
            )
        }
        // Both item and position are ignored, so every reported completed order produces the same
        // parameterless event.
        compactCompletedOrderImpressionsDelegate.startTracking { _, _ ->
            firebaseTracker.track(HomescreenCompletedOrderEvent())
        }
    }

    // Only records the module name under the home list. The event itself is sent by the content
    // card callback in init.
    override fun trackHomeModuleImpression(
        moduleName: String,
        index: Int
    ) = contentCardImpressionsDelegate.track(
        item = moduleName,
        listName = "home",
        index = index
    )

    // The view event is sent only when the session cache reports isEnabled as false, and reset is
    // called on the cache after sending.
    override fun trackGetStartedCardViewed() {
        if (appSessionPropertiesCache.isEnabled()) {
            return
        }
        viewGetStartedOnboardingCardTracker.track()
        appSessionPropertiesCache.reset()
    }

    override fun trackChangeSlotClick() = changeSlotClickEventTracker.track()

    override fun trackCyleRenImpression(
        index: Int,
        categoryName: String
    ) {
        // The category name is the tracked item. The init callback later emits the event with the
        // index shifted by one.
        cyleRenImpressionsDelegate.track(categoryName, "category_carousel", index)
    }

    override fun trackSeasonalBannerClick() {
        seasonalBannerClickedEventTracker.track(SeasonalBannerEvents.SeasonalBannerClickEvent())
    }

    override fun trackCompactOrderImpression(orderItem: OrderCardData, index: Int) {
        // Recorded under compact_completed_order_card. The init callback emits its event without
        // using the order data or index.
        compactCompletedOrderImpressionsDelegate.track(orderItem, "compact_completed_order_card", index)
    }

    override fun trackGetStartedCardClick() {
        // Sends the click variant of the onboarding action. trackGetStartedCardDismiss sends the
        // dismiss variant through the same tracker.
        clickGetStartedOnboardingCardTracker.track(
            NewUserOnboardingCardHomeClickEvent.NewUserOnboardingClickParams(OnboardingCardAction.click())
        )
    }

    override fun onDismissClick() {
        // Explicit override that only forwards to toolbarAnalytics, the same target the class
        // delegation uses.
        toolbarAnalytics.onDismissClick()
    }

    override fun trackJoinLoyaltyClick() = joinAndLinkLoyaltyClickedEventTracker.track()

    override fun trackOpenExternalLink(
        url: String,
        classification: String?
    ) {
        // The URL is wrapped in AnalyticsUrl, and a null classification is passed through
        // unchanged.
        outboundLinkClickEventTracker.track(
            OutboundLinkClickEvent.OutboundLinkClickParams(AnalyticsUrl.of(url), classification)
        )
    }

    override fun trackCategoryClick(
        id: String,
        name: String,
        uiIndex: Int,
        isNewUi: Boolean
    ) {
        // isNewUi picks the event. The new UI sends a Firebase event with uiIndex plus one, and
        // the old UI sends id, name and the raw uiIndex. For example, uiIndex 2 is reported as 3
        // by the new event and as 2 by the old one.
        if (isNewUi) {
            firebaseTracker.track(ShopByCategoryEvent(uiIndex.plus(1), name))
        } else {
            clickCyleRenEventTracker.track(
                ClickCyleRenEvent.CategoryClickParams(id, name, AnalyticsIndex.of(uiIndex))
            )
        }
    }

    override fun trackLaunchpadClick(index: Int, item: LaunchpadItem) {
        // For a launchpad click, index 0 is sent as 1 together with the item's label.
        firebaseTracker.track(LaunchpadImpressionEvent(index.plus(1), LaunchpadItemLabels.labelFor(item)))
    }

    override fun trackOrderCardAction(
        actionType: OrderCardActionType,
        index: Int,
    ) {
        // Maps UI order actions to analytics action types. Any type not listed falls to else,
        // yields null and sends no event.
        val analyticsActionType = when (actionType) {
            is OrderCardActionType.ViewOrderDetails -> OrderCardActionEvent.OrderCardActionType2.VIEW_ORDER_DETAILS
            is OrderCardActionType.SyteLor -> OrderCardActionEvent.OrderCardActionType2.SHOP_FROM_THIS_ORDER
            is OrderCardActionType.ViewAllPreviousOrders -> OrderCardActionEvent.OrderCardActionType2.VIEW_ALL_PREVIOUS_ORDERS
            is OrderCardActionType.MelbeLio -> OrderCardActionEvent.OrderCardActionType2.AMEND_ORDER
            is OrderCardActionType.CancelOrder -> OrderCardActionEvent.OrderCardActionType2.CANCEL_ORDER
            else -> null
        }

        // Runs only for mapped types, and the order index is shifted by one, so the first card
        // reports 1.
        analyticsActionType?.let { type ->
            firebaseTracker.track(
                OrderCardActionEvent(
                    actionType = type,
                    orderIndex = index.plus(1)
                )
            )
        }
    }

    override fun trackLaunchpadViewed() {
        firebaseTracker.track(LaunchpadViewedEvent())
    }

    override fun trackViewAllCategoriesClick() {
        viewAllCategoriesCarouselEventTracker.track()
    }

    override fun trackTabSelected(
        tabName: String
    ) {
        // The selected tab name is sent as the product carousel category.
        firebaseTracker.track(ProductCarouselEvent(category = tabName))
    }

    override fun trackCategoriesCarouselScrolled() {
        // Delegates to the scroll tracker's flushScrollEvent, and no event is built here.
        handleCategoriesCarouselScrolledTracking.flushScrollEvent()
    }

    // Public but not declared in HomeScreenEvents, like the other non-override methods below. The
    // URL is wrapped in AnalyticsUrl before sending.
    fun trackPlayVideo(classification: String, url: String, title: String) {
        playVideoEventTracker.track(
            PlayVideoEvent.PlayVideoParams(classification, AnalyticsUrl.of(url), title)
        )
    }

    fun trackShoppingListClick() {
        shoppingListClickEventTracker.track()
    }

    fun trackScreenView(
        firebaseScreen: FirebaseScreen
    ) {
        // Reports the given Firebase screen as the screen source through the delivery tracking
        // tracker.
        deliveryTrackingEventTracker.track(
            DeliveryTrackingEvent.ScreenSourceParams(firebaseScreen)
        )
    }

    fun trackGetStartedCardDismiss() {
        clickGetStartedOnboardingCardTracker.track(
            NewUserOnboardingCardHomeClickEvent.NewUserOnboardingClickParams(OnboardingCardAction.dismiss())
        )
    }

    fun trackInStoreClick() {
        // Sends the open interaction. trackInStoreView sends the view counterpart through the
        // content view tracker.
        inStoreClickEventTracker.trackOpen()
    }

    fun trackInStoreView() {
        inStoreViewEventTracker.trackView()
    }

    override fun trackOrderCardActionState(action: OrderCardState, index: Int) {
        // Maps order card states to order item actions. States without a mapping fall to else and
        // send nothing.
        val orderItemAction = when (action) {
            is OrderCardState.ShopThisOrderState -> HomescreenOrderItemEvent.OrderItemAction.SHOP_THIS_ORDER
            is OrderCardState.CheckoutState -> HomescreenOrderItemEvent.OrderItemAction.CHECKOUT
            is OrderCardState.ChangeSlotState -> HomescreenOrderItemEvent.OrderItemAction.CHANGE_SLOT
            is OrderCardState.MelbeLioState -> HomescreenOrderItemEvent.OrderItemAction.AMEND_ORDER
            else -> null
        }

        orderItemAction?.let {
            // The order index is shifted by one, so index 0 is reported as order 1.
            firebaseTracker.track(
                HomescreenOrderItemEvent(
                    actionType = it,
                    orderIndex = index.plus(1)
                )
            )
        }
    }

    override fun trackSearchBarClick() {
        searchBarClickedEventTracker.track()
    }

    // Recorded under launch_pad. The init callback sends the event with position plus one and the
    // item's label.
    override fun trackLaunchpadImpression(
        index: Int,
        item: LaunchpadItem
    ) = launchpadImpressionsDelegate.track(
        item = item,
        listName = "launch_pad",
        index = index
    )

    override fun trackBookSlotClick() = bookSlotClickEventTracker.track()

    override fun trackViewAllClick(classification: String) {
        // Sends the fixed view-all value together with the caller's classification.
        viewAllClickEventTracker.track(
            ViewAllEvent.ViewAllParams(ViewAllEvent.ViewAllValue.viewAll(), classification)
        )
    }

    override fun trackFeedbackLinkClick() {
        // The location is always the Homescreen screen name.
        clickFeedbackLinkEventTracker.track(ClickFeedbackEvent.LocationArgs(ScreenName.Homescreen))
    }

    override fun trackConfigurableMessageClick(source: HomeSlot) {
        // The message title is derived from the home slot before tracking.
        clickConfigurableMessageEventTracker.track(
            ClickConfigurableMessageEvent.BrameDorSource(ConfigurableMessageTitle.titleFor(source))
        )
    }

    override fun trackViewAllRecipeCategoriesClick() {
        viewAllRecipeCategoriesClickEventTracker.track(ViewAllCategoriesEvents.ClickViewAllCategories())
    }

    override fun trackHomeModuleClick(
        moduleName: String,
        position: Int
    ) {
         // The position is wrapped in AnalyticsIndex without the plus-one shift used by the
         // Firebase events.
         homeScreenModuleClickEventTracker.track(
             HomeScreenModuleClickEvent.Params(
                 name = moduleName,
                 index = AnalyticsIndex.of(position)
            )
        )
    }

    override fun trackHomeFeedViewed() {
        // The home feed view is reported as the shop-by-category open event.
        firebaseTracker.track(ShopByCategoryOpenEvent())
    }

    override fun trackProductImpression(product: ViewedProduct?) {
        // A null product returns without tracking. Otherwise the product is recorded at its own
        // position, which the init callback shifts by one.
        product ?: return

        productCarouselImpressionsDelegate.track(product, "new_product_carousel", product.position)
    }

    override fun trackMyOrdersClick() {
        myOrdersClickedEventTracker.track()
    }

    override fun trackFeaturedCategoryClick(index: Int, categoryId: String) {
        // The category id becomes a taxonomy key, the source is fixed to featured_categories, and
        // the raw index is wrapped in AnalyticsIndex.
        recipeCategoryClickEventTracker.track(
            CategoryEvents.ClickCategory(
                categoryTaxonomy = CategoryTaxonomy.toKey(categoryId),
                source = "featured_categories",
                index = AnalyticsIndex.of(index)
            )
        )
    }

    companion object
}
