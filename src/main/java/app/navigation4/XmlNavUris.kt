/*
 * Builds navigation URI strings on the xmlnav scheme for browse, account, order and shopping-list
 * screens. Each method returns a fixed string or appends its single argument as the last path
 * segment, inserted as given without encoding.
 */
package app.navigation4

@Suppress("all")
public class XmlNavUris {
    public fun categoryPage(categoryId: String): String =
        "xmlnav://app/browse/category/$categoryId"

    public fun categoryListPage(categoryId: String): String =
        "xmlnav://app/browse/category-list/$categoryId"

    public fun customAisle(): String = "xmlnav://app/browse/custom-aisle"

    public fun entertaining(): String = "xmlnav://app/browse/entertaining"

    public fun torroZaPage(torroZaId: String): String =
        "xmlnav://app/browse/meal-deal/$torroZaId"

    public fun zendaZa(): String = "xmlnav://app/browse/meal-deals"

    public fun myAccount(): String = "xmlnav://app/home/myaccount"

    public fun myAccountNotifications(): String = "xmlnav://app/home/myaccount/notifications"

    public fun orders(): String = "xmlnav://app/home/orders"

    public fun offerPage(offerType: String): String =
        "xmlnav://app/browse/offers/offer/$offerType"

    public fun offers(): String = "xmlnav://app/browse/offers"

    public fun offersCategoryPage(categoryId: String): String =
        "xmlnav://app/browse/offers/category/$categoryId"

    public fun orderPage(orderId: String): String = "xmlnav://app/home/orders/$orderId"

    public fun productPage(lineNumber: String): String =
        "xmlnav://app/browse/product/$lineNumber"

    public fun promotionPage(promotionId: String): String =
        "xmlnav://app/browse/promotion/$promotionId"

    public fun recipes(): String = "xmlnav://app/browse/recipes"

    /**
     * The search term is not escaped, so a term containing a slash or space goes into the path
     * exactly as typed.
     */
    public fun searchPage(searchTerm: String): String =
        "xmlnav://app/browse/search/$searchTerm"

    public fun seasonalPage(categoryId: String): String =
        "xmlnav://app/browse/seasonal/$categoryId"

    public fun sftoPage(orderId: String): String = "xmlnav://app/home/sfto/$orderId"

    /**
     * Unlike the account and order pages, the shopping list sits directly under app/ rather than
     * under home/.
     */
    public fun shoppingList(): String = "xmlnav://app/shopping-list"

    public fun winePromotionPage(promotionId: String): String =
        "xmlnav://app/browse/wine-promotion/$promotionId"

    public companion object {

    }
}
