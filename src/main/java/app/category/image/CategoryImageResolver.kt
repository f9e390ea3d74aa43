/*
 * Turns a category or promotion into an ImageSetup holding an image URL, a placeholder color and
 * an optional fallback resource. For categories, the display name is first normalized with
 * toCategoryKey. That key then picks a special image key, a placeholder color override and a
 * fallback drawable from the two maps, while the URL itself comes from the injected UrlSource. The
 * two category methods differ only in which offer name and image key they use. Promotions skip the
 * name normalization and the maps entirely.
 */
package app.category.image

import images.ImageSetup
import com.alrato.groceries.R
import endpoints.UrlSource

class CategoryImageResolver(private val environmentProvider: UrlSource) {
    companion object

    /**
     * Keys are normalized names as produced by toCategoryKey, so a display name like "Beer, Wine &
     * Spirits" matches "beer_wine_spirits". The three offer-style keys share one drawable.
     */
    private val fallbackDrawables = hashMapOf<String, Int>(
        "baby_child_parent" to R.drawable.category_fallback_baby_child_parent,
        "bakery" to R.drawable.category_fallback_bakery,
        "beer_wine_spirits" to R.drawable.category_fallback_beer_wine_spirits,
        "food_cupboard" to R.drawable.category_fallback_food_cupboard,
        "health_free_from_specialist_eating" to R.drawable.category_fallback_health_free_from_specialist_eating,
        "fresh_chilled" to R.drawable.category_fallback_fresh_chilled,
        "frozen" to R.drawable.category_fallback_frozen,
        "household" to R.drawable.category_fallback_household,
        "kitchen_dining_home" to R.drawable.category_fallback_kitchen_dining_home,
        "meals_for_the_week" to R.drawable.category_fallback_meals_for_the_week,
        "organic_shop" to R.drawable.category_fallback_organic_shop,
        "pet" to R.drawable.category_fallback_pet,
        "tea_coffee_soft_drinks" to R.drawable.category_fallback_tea_coffee_soft_drinks,
        "toiletries_health_beauty" to R.drawable.category_fallback_toiletries_health_beauty,
        "world_foods" to R.drawable.category_fallback_world_foods,
        "no_1_alrato_partners" to R.drawable.category_fallback_no_1_alrato_partners,
        "christmas" to R.drawable.category_fallback_christmas,
        "entertaining" to R.drawable.category_fallback_entertaining,
        "new_years_eve_party" to R.drawable.category_fallback_new_years_eve_party,
        "all_food_to_order" to R.drawable.category_fallback_all_food_to_order,
        "cakes_biscuits" to R.drawable.category_fallback_cakes_biscuits,
        "childrens_party_food" to R.drawable.category_fallback_childrens_party_food,
        "christmas_food_to_order" to R.drawable.category_fallback_christmas_food_to_order,
        "desserts_fresh_fruit_cheese" to R.drawable.category_fallback_desserts_fresh_fruit_cheese,
        "main_course" to R.drawable.category_fallback_main_course,
        "sandwiches_buffet_food" to R.drawable.category_fallback_sandwiches_buffet_food,
        "thanksgiving_dinner" to R.drawable.category_fallback_thanksgiving_dinner,
        "turkeys" to R.drawable.category_fallback_turkeys,
        "vegetables_sides" to R.drawable.category_fallback_vegetables_sides,
        "wedding_cakes_biscuits" to R.drawable.category_fallback_wedding_cakes_biscuits,
        "offers" to R.drawable.category_fallback_offers,
        "event-offers" to R.drawable.category_fallback_offers,
        "meal_deals" to R.drawable.category_fallback_offers,
        "new" to R.drawable.category_fallback_new
    )

    /**
     * Overrides the caller's placeholder color for these keys only; any other name keeps the color
     * that was passed in.
     */
    private val placeholderColors: Map<String, Int> = mapOf(
        "new" to R.color.wNew,
        "event-offers" to R.color.wOffer,
        "offers" to R.color.wOffer
    )

    fun resolveCategoryImage(
        categoryId: String,
        categoryName: String,
        width: Int,
        height: Int,
        displayFallbackImage: Boolean,
        placeholderColor: Int = R.color.wSquidInk,
        isOffer: Boolean = false
    ): ImageSetup {
        // Normalizing first makes lookups ignore case and punctuation, e.g. "Meal Deals" becomes
        // "meal_deals", which selects the "meal-deals" image key below.
        val category = categoryName.toCategoryKey()
        // Passing isOffer forces the "offers" image key even when the name itself is not "offers".
        val imageUrl = buildOffersImageUrl(categoryId, width, height, category == "offers" || isOffer, category == "meal_deals")
        val resolvedPlaceholderColor = colorForCategory(category, placeholderColor)
        // When requested, the fallback is a drawable if the key has one, otherwise a color
        // resource, so callers get a resource id either way; without the flag it is null.
        val resolvedFallbackImage = if (displayFallbackImage) fallbackResourceFor(name = category) else null
        return ImageSetup(imageUrl, resolvedPlaceholderColor, resolvedFallbackImage)
    }

    private fun colorForCategory(category: String, placeholderColor: Int) = placeholderColors[category] ?: placeholderColor

    private fun fallbackDrawableFor(category: String) = this.fallbackDrawables[category]

    private fun fallbackResourceFor(name: String): Int {
        val drawable = fallbackDrawableFor(name)
        // When there is no drawable, this uses the key's override color or wSquidInk, ignoring the
        // placeholderColor the caller passed to the public method.
        return drawable ?: colorForCategory(name, R.color.wSquidInk)
    }

    /**
     * Works like resolveCategoryImage, except that the name "event-offers" (or isOffer) selects
     * the "event-offers" image key instead of "offers".
     */
    fun resolveEventCategoryImage(categoryId: String,
                                  categoryName: String,
                                  width: Int,
                                  height: Int,
                                  displayFallbackImage: Boolean,
                                  placeholderColor: Int = R.color.wSquidInk,
                                  isOffer: Boolean = false): ImageSetup {
        val category = categoryName.toCategoryKey()
        val imageUrl = buildEventOffersImageUrl(categoryId, width, height, category == "event-offers" || isOffer, category == "meal_deals")
        val resolvedPlaceholderColor = colorForCategory(category, placeholderColor)
        val resolvedFallbackImage = if (displayFallbackImage) fallbackResourceFor(name = category) else null
        return ImageSetup(imageUrl, resolvedPlaceholderColor, resolvedFallbackImage)
    }

    private fun buildEventOffersImageUrl(categoryId: String,
                                         width: Int,
                                         height: Int,
                                         getOfferImageUrl: Boolean,
                                         getTorroZaImageUrl: Boolean): String {
        // The branches are checked in order: the offer flag wins over meal deals, which wins over
        // the id. For example, id "42" with neither flag gives "app-cat-42", and a blank id with
        // neither flag returns an empty URL without calling the provider.
        val imageKey = when {
            getOfferImageUrl -> "event-offers"
            getTorroZaImageUrl -> "meal-deals"
            categoryId.isNotBlank() -> "app-cat-$categoryId"
            else -> return ""
        }
        // Reached only with a non-empty key, because the blank case has already returned.
        return this.environmentProvider.getCategoryImageUrl(imageKey, width, height)
    }

    private fun buildOffersImageUrl(categoryId: String,
                                    width: Int,
                                    height: Int,
                                    getOfferImageUrl: Boolean,
                                    getTorroZaImageUrl: Boolean): String {
        // Same order and early empty return as buildEventOffersImageUrl, but with "offers" as the
        // offer key.
        val imageKey = when {
            getOfferImageUrl -> "offers"
            getTorroZaImageUrl -> "meal-deals"
            categoryId.isNotBlank() -> "app-cat-$categoryId"
            else -> return ""
        }
        return this.environmentProvider.getCategoryImageUrl(imageKey, width, height)
    }

    /**
     * The caller's placeholder and fallback values pass straight through; no name normalization or
     * map lookup applies to promotions.
     */
    fun resolvePromotionImage(
        promotionId: String,
        width: Int,
        height: Int,
        placeholderColor: Int = R.color.wSquidInk,
        fallbackResource: Int? = R.color.wSquidInk,
        isHeader: Boolean
    ): ImageSetup {
        val imageUrl = buildPromotionImageUrl(promotionId, width, height, isHeader)
        return ImageSetup(imageUrl, placeholderColor, fallbackResource)
    }

    private fun buildPromotionImageUrl(
        promotionId: String,
        width: Int,
        height: Int,
        isHeader: Boolean): String {
        val imageVariant = if (isHeader) "header" else "tile"
        // For example, id "7" as a header gives "app-promo-header-7". Unlike the category
        // builders, a blank id still calls the provider, with an empty key.
        val imageKey = if (promotionId.isNotBlank()) {
            "app-promo-$imageVariant-$promotionId"
        } else {
            ""
        }
        return this.environmentProvider.getCategoryImageUrl(imageKey, width, height)
    }

    /**
     * Normalizes the name first and checks only the drawable map, so a name with just a color
     * override, or with no entry at all, gives false.
     */
    fun hasFallbackDrawable(name: String) = fallbackDrawableFor(name.toCategoryKey()) != null
}
