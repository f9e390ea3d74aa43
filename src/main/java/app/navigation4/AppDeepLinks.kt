/*
 * Builds deep-link strings on the app's custom scheme for booking, browsing, favourites, loyalty,
 * orders, account and recipe screens. Each method returns a fixed string or splices its arguments
 * into the path or query as given, without encoding. A typealias at the end gives the class a
 * second name.
 */
package app.navigation4

@Suppress("all")
public class AppDeepLinks {
    public fun bookSlotCollection(): String =
        "grocerapp://app/home/book-slot/collection"

    public fun bookSlotDelivery(): String = "grocerapp://app/home/book-slot/delivery"

    public fun bookSlot(): String = "grocerapp://app/home/book-slot"

    public fun categoryCampaignPage(campaignCategoryId: String): String =
        "grocerapp://app/browse/category/$campaignCategoryId"

    public fun groupPage335064(): String = "grocerapp://app/browse/g1/335064"

    public fun groupPage305064(): String = "grocerapp://app/browse/g1/305064"

    public fun categoryPage425564(): String = "grocerapp://app/browse/category/425564"

    public fun categoryPage444566(): String = "grocerapp://app/browse/category/444566"

    public fun productPage(lineNumber: String): String =
        "grocerapp://app/favourites/product/$lineNumber"

    /**
     * The Boolean prints as true or false, so favouritesOnOffer(true) ends in ?onOffer=true.
     */
    public fun favouritesOnOffer(onOffer: Boolean): String =
        "grocerapp://app/favourites?onOffer=$onOffer"

    public fun talveRa(): String = "grocerapp://app/holding-screen"

    /**
     * tab becomes the whole path after app/, so tabPage("offers") ends in app/offers.
     */
    public fun tabPage(tab: String): String = "grocerapp://app/$tab"

    public fun loyaltyHub(): String = "grocerapp://app/loyalty-hub"

    public fun loyaltyVouchers(): String = "grocerapp://app/loyalty-hub/vouchers"

    public fun orders(): String = "grocerapp://app/home/orders"

    /**
     * Each pair becomes key=value, and the pairs are joined by & in the map's iteration order. For
     * example, mapOf("a" to "1", "b" to "2") gives the query a=1&b=2. An empty map leaves the
     * string ending in a bare ?.
     */
    public fun membershipPage(parameters: Map<String, String> = emptyMap()): String =
        "grocerapp://app/mygrocerapp?${
            parameters.map {
                val (key, value) = it
                "$key=$value"
            }.joinToString("&")
        }"

    /**
     * Joins the pairs the same way as membershipPage but by concatenation, so the ? is present
     * even for an empty map.
     */
    public fun accountLink(deepLinkParams: Map<String, String> = emptyMap()): String =
        "grocerapp://app/account?" + deepLinkParams.map { (key, value) -> "$key=$value" }.joinToString("&")

    public fun offers(): String = "grocerapp://app/browse/offers"

    public fun orderPage(orderId: String): String = "grocerapp://app/orders/$orderId"

    public fun recipeSubcategoryPage(categoryId: String): String =
        "grocerapp://app/recipes/subcategory-list/$categoryId"

    public fun shoppingList(): String = "grocerapp://app/home/shopping-list"

    public companion object {

    }
}

/** The name most callers import. */
typealias AlratoDeepLinks = AppDeepLinks
