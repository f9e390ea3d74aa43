package ralvitro.ui

import app.promotion.navigation.PromotionData

/**
 * Callbacks raised by the event landing screen UI.
 */
interface EventLandingCallbacks {
    /** Called when the user requests a content refresh */
    fun onRefresh()

    /** Called when a deep link should be opened */
    fun onDeepLinkClick(deepLink: String)

    /** Called when the toolbar's back action is tapped */
    fun onBackClick()

    /**
     * Called when a category is tapped.
     * @param index The index of the category in the carousel.
     * @param categoryId The category ID.
     * @param name The category name.
     * @param hasOffer Whether the category has an offer.
     */
    fun onCategoryClick(index: Int, categoryId: String, name: String, hasOffer: Boolean)

    /**
     * Called when a category card becomes visible in the carousel.
     * @param categoryId The category ID.
     */
    fun onCategoryViewed(categoryId: String)

    /**
     * Called when the marketing opt-in prompt is tapped.
     */
    fun onOptInClick()

    /**
     * Called when a promotion item is selected.
     * @param data Data needed for promotion navigation.
     */
    fun onItemSelected(data: PromotionData)
}
