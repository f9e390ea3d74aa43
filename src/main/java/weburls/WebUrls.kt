package weburls

import app.navigation4.AppDeepLinks

/**
 * The app routes the home screen opens through OpenUriCommand.
 */
class WebUrls {
    private val deepLinks = AppDeepLinks()

    /** The customer's orders. */
    fun trolleyHelpUrl(): String = deepLinks.orders()

    /** The shopping list, for screens outside the home navigation graph. */
    fun accountHelpUrl(): String = deepLinks.shoppingList()

    fun offersUrl(): String = deepLinks.offers()

    /** The membership page of a member. */
    fun membershipUrl(): String = deepLinks.membershipPage()

    /** The membership page for a customer who is not a member yet; it offers joining. */
    fun joinMembershipUrl(): String = deepLinks.membershipPage()

    fun recipeCategoryUrl(category: String): String = deepLinks.recipeSubcategoryPage(category)
}
