/*
 * Turns the extras of an incoming link into a NavigationRequest, with one public method per
 * destination. Most methods branch on the "is_bottom_navigation_enabled" flag. When it is set,
 * they build a URI from XmlNavUris, add query parameters and the "fromExtDeepLink" marker in
 * buildUriWithParams, and wrap it in a HomeActivity intent through createStackForUri. Otherwise
 * they write nav graph and destination ids into a Bundle, create an activity intent with
 * LoginNavigator, and pass it to DeepLinkIntents.createIntent along with a home route string. The
 * caller's Bundle is written to in place, so keys added here travel on to every consumer that
 * receives the same extras.
 */
package com.alrato.groceries.shared.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import category.TopCategory
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordActivity
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity
import com.alrato.groceries.features.product.main.activities.ProductActivity
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.search.activities.SearchActivity
import com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivity
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.deeplinks.annotations.WebDeepLink
import com.alrato.recipes.presentation.navigation.RecipeRoute
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.ProductId
import app.deeplink.DeepLinkIntents
import app.deeplink.LoginNavigator
import extensions.toPathSegment
import extensions.toUriOrNull
import kotlin.jvm.JvmStatic
import app.navigation4.AlratoDeepLinks
import app.navigation4.XmlNavUris
import navigation.NavigationTab
import navigation.NavigationRequest

/**
 * A collection of methods to create deep link stacks for the app.
 */
object NavigationFlowManager {

    /**
     * Builds a Uri with the extra query parameters and the fromExtDeepLink parameter
     *
     * @param deepLink The deep link URI string
     * @param extraParams Additional query parameters to add
     * @return The built Uri with all parameters, or null if invalid
     */
    private fun buildUriWithParams(deepLink: String, extraParams: Map<String, String>): Uri? {
        // If the string does not parse, the whole result is null, and createStackForUri then
        // receives null as the intent's data instead of a URI.
        val builder = deepLink.toUriOrNull()?.buildUpon() ?: return null
        // Uri.Builder encodes each key and value and keeps any query already present in the deep
        // link, so "…/seasonal/123" with category_name "Summer BBQ" becomes
        // "…/seasonal/123?category_name=Summer%20BBQ".
        extraParams.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        // Appended after the caller's parameters and even when the map is empty, so every URI
        // built here carries the marker as its last parameter.
        builder.appendQueryParameter("fromExtDeepLink", "true")
        return builder.build()
    }

    /**
     * Creates navigation stack for recipe routes.
     * Sets up nav graph and creates intent with recipe route parameter.
     *
     * @param context The application context
     * @param bundle The bundle containing deep link extras
     * @param recipeRoute The specific recipe route type
     * @return NavigationRequest with ProductCatalogueActivity intent
     */
    private fun createRecipeStack(
        context: Context,
        bundle: Bundle,
        recipeRoute: RecipeRoute,
    ): NavigationRequest {
        // Both keys go into the caller's bundle, and the same bundle is handed to DeepLinkIntents
        // below, so the recipe graph and route ride along in both places.
        bundle.putInt("nav_graph_id", R.navigation.recipes_nav_graph)
        bundle.putParcelable("nav_host_route", recipeRoute)
        // The single catalogue intent becomes the only screen pushed above the browse home route.
        val intent = LoginNavigator.createIntent(
            ProductCatalogueActivity::class.java,
            context,
            bundle,
        )
        return DeepLinkIntents.createIntent(
            context,
            bundle,
            R.string.home_navigation_browse,
            listOf(intent),
        )
    }

    /**
     * Creates navigation stack for product category.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForCategory(context: Context, extras: Bundle): NavigationRequest {
        // A missing id becomes "", which then matches only a trade event whose categoryId is also
        // "", and it produces an empty path segment in the URI.
        val categoryId = extras.getString("category_id") ?: ""
        // Only an active event whose categoryId equals the requested id counts, so inactive
        // seasonal events fall through to the plain category page.
        val tradeEvent = findTradeEvent(extras, categoryId)

        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            val uri = if (tradeEvent != null) {
                // The seasonal page gets the event name as "category_name", so a matching active
                // event "Easter" with id "E1" yields
                // seasonalPage("E1")?category_name=Easter&fromExtDeepLink=true.
                buildUriWithParams(endpoint.seasonalPage(categoryId), mapOf("category_name" to tradeEvent.name))
            } else {
                buildUriWithParams(endpoint.categoryPage(categoryId), emptyMap())
            }
            createStackForUri(context, uri, extras)
        } else {
            // Legacy choice, in order: an active trade event opens the landing graph; otherwise
            // "skip_g1_navigation" opens the single category graph directly; otherwise the
            // categories graph is opened with an action to the category screen.
            if (tradeEvent != null) {
                extras.putInt("nav_graph_id", R.navigation.landing_screen_nav_graph)
                val eventName = tradeEvent.name
                extras.putString("category_name", eventName)
            } else if (extras.getBoolean("skip_g1_navigation")) {
                extras.putInt("nav_graph_id", R.navigation.category_nav_graph)
            } else {
                extras.putInt("nav_graph_id", R.navigation.categories_nav_graph)
                extras.putInt(
                    "destination_id",
                    R.id.navigate_from_categories_to_category,
                )
            }
            // Written back so the catalogue screen reads the normalised id, which is "" when the
            // link had none.
            extras.putString("category_id", categoryId)
            // Only this legacy category path sets "is_deep_link_flag"; the other catalogue paths
            // in this object do not.
            extras.putBoolean("is_deep_link_flag", true)

            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )

            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for custom aisles.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForCustomAisles(context: Context, extras: Bundle): NavigationRequest {
        // May be null. The bottom-navigation branch substitutes "" in the query, while the legacy
        // branch leaves the extras as they came.
        val contentUrl = extras.getString("contentUrl")
        // A localised label, so the "category_name" shown for custom aisles depends on the device
        // language, not on the link.
        val categoryName = context.getString(R.string.custom_aisles_category_all)

        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            val uri = buildUriWithParams(
                endpoint.customAisle(),
                mapOf("contentUrl" to (contentUrl ?: ""), "category_name" to categoryName),
            )
            createStackForUri(context, uri, extras)
        } else {
            extras.putString("category_name", categoryName)
            extras.putInt("nav_graph_id", R.navigation.custom_aisles_nav_graph)
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for delivery pass.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForValtaVia(context: Context, extras: Bundle): NavigationRequest {
        // This destination has no bottom-navigation branch. The flag rides in the extras, and
        // HomeActivity is the only intent stacked above the home route.
        extras.putBoolean("start_delivery_pass", true)
        return DeepLinkIntents.createIntent(
            context,
            extras,
            R.string.home_navigation_home,
            listOf(Intent(context, HomeActivity::class.java)),
        )
    }

    /**
     * Creates navigation stack for entertaining browse.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForEntertainingBrowse(context: Context, extras: Bundle): NavigationRequest {
        // Written before the branch, so the nav graph id also sits in the extras passed to
        // createStackForUri on the bottom-navigation path.
        extras.putInt("nav_graph_id", R.navigation.entertaining_browse_nav_graph)
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            createStackForUri(context, buildUriWithParams(endpoint.entertaining(), emptyMap()), extras)
        } else {
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for products on offer by category.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForOfferCategory(context: Context, extras: Bundle): NavigationRequest {
        // A missing id becomes "", which is used both in the URI segment and in the inner bundle.
        val categoryId = extras.getString("category_id") ?: ""

        // A fresh bundle, so the catalogue intent sees only the keys set here, while
        // DeepLinkIntents still receives the original extras.
        val innerBundle = Bundle()
        // Same two-way choice as the category flow: skip straight to the offer category graph, or
        // open the offers graph with an action to the category.
        if (extras.getBoolean("skip_g1_navigation")) {
            innerBundle.putInt("nav_graph_id", R.navigation.offer_category_nav_graph)
        } else {
            innerBundle.putInt("nav_graph_id", R.navigation.offers_nav_graph)
            innerBundle.putInt(
                "destination_id",
                R.id.navigate_from_offers_to_offer_category,
            )
        }
        innerBundle.putString("category_id", categoryId)

        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // The bottom-navigation branch ignores innerBundle and passes the original extras with
            // the URI.
            createStackForUri(context, buildUriWithParams(endpoint.offersCategoryPage(categoryId), emptyMap()), extras)
        } else {
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                innerBundle,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for offer type.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForOfferType(context: Context, extras: Bundle): NavigationRequest {
        // Defaults to "" only for the URI; the inner bundle below re-reads the raw value, which
        // stays null when absent.
        val offerType = extras.getString("offer_type") ?: ""

        val innerBundle = Bundle()
        // Reuses the offer category graph and destination action from createStackForOfferCategory,
        // keyed by offer type instead of category id.
        if (extras.getBoolean("skip_g1_navigation")) {
            innerBundle.putInt("nav_graph_id", R.navigation.offer_category_nav_graph)
        } else {
            innerBundle.putInt("nav_graph_id", R.navigation.offers_nav_graph)
            innerBundle.putInt(
                "destination_id",
                R.id.navigate_from_offers_to_offer_category,
            )
        }
        innerBundle.putString("offer_type", extras.getString("offer_type"))

        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            createStackForUri(context, buildUriWithParams(endpoint.offerPage(offerType), emptyMap()), extras)
        } else {
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                innerBundle,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for offers.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForOffers(context: Context, extras: Bundle): NavigationRequest {
        // With bottom navigation, the offers root is reached by URI; otherwise the offers graph
        // opens at its start destination, since no destination id is set.
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            createStackForUri(context, buildUriWithParams(endpoint.offers(), emptyMap()), extras)
        } else {
            extras.putInt("nav_graph_id", R.navigation.offers_nav_graph)
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for special occasion landing page.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForLandingScreen(context: Context, extras: Bundle): NavigationRequest {
        val eventName = getDeepLinkLastSegment(extras)
        // Event names are compared after toPathSegment, so the link segment must equal that
        // converted form of an active event's name.
        val tradeEvent = findTradeEventByName(extras, eventName)
        // If no active trade event matches the last path segment, the id comes from
        // getSeasonalEventId, which throws IllegalArgumentException for anything but "christmas"
        // or "easter". That includes the empty segment produced when "deep_link_uri" is missing.
        // In that case the user lands on a bare HomeActivity.
        val categoryId = tradeEvent?.categoryId
            ?: runCatching { getSeasonalEventId(eventName) }.getOrNull()
            ?: return NavigationRequest(Intent(context, HomeActivity::class.java))

        return if (isBottomNavigationEnabled(extras)) {
            val xmlNavUris = XmlNavUris()
            val uri = if (tradeEvent != null) {
                // A matching event opens its seasonal page named after the event; without one,
                // categoryId came from getSeasonalEventId and opens as an ordinary category page.
                buildUriWithParams(xmlNavUris.seasonalPage(categoryId), mapOf("category_name" to tradeEvent.name))
            } else {
                buildUriWithParams(xmlNavUris.categoryPage(categoryId), emptyMap())
            }
            createStackForUri(context, uri, extras)
        } else {
            // Legacy mirror of the choice above: the landing graph for a live event, otherwise the
            // categories graph with an action to the category screen.
            if (tradeEvent != null) {
                extras.putInt("nav_graph_id", R.navigation.landing_screen_nav_graph)
                extras.putString("category_name", tradeEvent.name)
            } else {
                extras.putInt("nav_graph_id", R.navigation.categories_nav_graph)
                extras.putInt(
                    "destination_id",
                    R.id.navigate_from_categories_to_category,
                )
            }
            // Written after the nav keys so the catalogue screen reads the resolved id, which can
            // differ from any "category_id" the link carried.
            extras.putString("category_id", categoryId)
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )

            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for categories list.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForCategoriesList(context: Context, extras: Bundle): NavigationRequest {
        val categoryId = extras.getString("category_id") ?: ""
        // Uses the same active-event lookup as createStackForCategory, so an event category id
        // redirects the list link to the seasonal page.
        val tradeEvent = findTradeEvent(extras, categoryId)

        if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            val uri = if (tradeEvent != null) {
                // Unlike createStackForCategory, no "category_name" is passed here, so the
                // seasonal URI carries only the marker parameter.
                buildUriWithParams(endpoint.seasonalPage(categoryId), emptyMap())
            } else {
                buildUriWithParams(endpoint.categoryListPage(categoryId), emptyMap())
            }
            return createStackForUri(context, uri, extras)
        } else {
            if (tradeEvent != null) {
                extras.putInt("nav_graph_id", R.navigation.landing_screen_nav_graph)
                extras.putString("category_name", tradeEvent.name)
            } else {
                // No destination id is set, so the categories graph opens at its own start screen
                // rather than at a single category.
                extras.putInt("nav_graph_id", R.navigation.categories_nav_graph)
            }

            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            return DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for search results.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForSearchResults(context: Context, extras: Bundle): NavigationRequest {
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // A missing term is searched as "", which leaves an empty segment in the search URI.
            val searchTerm = extras.getString("search_term") ?: ""
            createStackForUri(context, buildUriWithParams(endpoint.searchPage(searchTerm), emptyMap()), extras)
        } else {
            // The legacy search graph jumps straight from its start to the results screen through
            // this action.
            extras.putInt("nav_graph_id", R.navigation.search_nav_graph)
            extras.putInt(
                "destination_id",
                R.id.navigate_from_search_to_search_results,
            )
            val intent = LoginNavigator.createIntent(
                SearchActivity::class.java,
                context,
                extras,
            )
            // No home route is given, so the one supplied by DeepLinkIntents.createIntent's
            // default applies.
            DeepLinkIntents.createIntent(context, extras, intents = listOf(intent))
        }
    }

    /**
     * Creates navigation stack for the My Alrato card.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForRalteZo(context: Context, extras: Bundle): NavigationRequest {
        // apply writes the graph and flow into the caller's extras and returns the same bundle, so
        // the later firebaseScreen value lands in that bundle too.
        val intent = LoginNavigator.createIntent(
            RalteZoCardActivity::class.java,
            context,
            extras.apply {
                putInt("nav_graph_id", R.navigation.my_alrato_card_nav_graph)
                putParcelable("flow", RalteZoCardFlow.RalteZo)
            },
        )

        // Internal navigation gets the card screen alone, with no back stack; external links are
        // stacked above the home route.
        return when {
            isInternalAppNavigation(extras) -> {
                extras.putString("firebaseScreen", FirebaseScreen.Home.value)
                NavigationRequest(intent)
            }

            else ->
                DeepLinkIntents.createIntent(
                    context = context,
                    extras = extras.apply {
                        putString(
                            "firebaseScreen",
                            when {
                                // The analytics screen is "shortcut" whenever the extras contain
                                // that key, whatever its value; otherwise it is "deeplink".
                                containsKey("shortcut") -> "shortcut"
                                else -> "deeplink"
                            },
                        )
                    },
                    homeRoute = R.string.home_navigation_home,
                    intents = listOf(intent),
                )
        }
    }


    /**
     * Creates navigation stack for my orders.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForMyOrders(context: Context, extras: Bundle): NavigationRequest {
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // Orders are behind sign-in, so the HomeActivity intent is created with authentication
            // required.
            createStackForUri(context, buildUriWithParams(endpoint.orders(), emptyMap()), extras, requiresAuthentication = true)
        } else {
            val intent = LoginNavigator.createIntent(
                MyOrdersActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(context, extras, intents = listOf(intent))
        }
    }

    /**
     * Creates navigation stack for order details.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForOrderDetails(context: Context, extras: Bundle): NavigationRequest {
        if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // A missing id becomes "", which produces an order page URI with an empty id segment.
            val orderId = extras.getString("order_id") ?: ""
            return createStackForUri(
                context,
                buildUriWithParams(endpoint.orderPage(orderId), emptyMap()),
                extras,
                requiresAuthentication = true,
            )
        }

        val intent = LoginNavigator.createIntent(
            MyOrdersActivity::class.java,
            context,
            extras,
        )
        // Tells MyOrdersActivity to start on the details screen instead of the order list.
        extras.putInt("start_destination", R.id.order_details_screen)
        // Internal callers receive only the details intent, with no account and order-list screens
        // beneath it.
        if (isInternalAppNavigation(extras)) {
            return NavigationRequest(intent)
        }
        // The list runs account, order list, then details, so the details intent is the last one
        // and backing out walks through orders and account before reaching home.
        return DeepLinkIntents.createIntent(
            context,
            extras,
            R.string.home_navigation_home,
            listOf(
                Intent(context, MyAccountActivity::class.java),
                Intent(context, MyOrdersActivity::class.java),
                intent,
            ),
        )
    }

    /**
     * Creates navigation stack for notifications settings.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForNotificationsSettings(context: Context, extras: Bundle): NavigationRequest {
        val endpoint = XmlNavUris()
        // Built without buildUriWithParams, so this URI has no "fromExtDeepLink" marker, and it
        // can be null if the string does not parse.
        val uri = endpoint.myAccountNotifications().toUriOrNull()
        if (isBottomNavigationEnabled(extras)) {
            return createStackForUri(context, uri, extras)
        }

        // The account graph is opened with an action to the notification permission screen.
        extras.putInt("nav_graph_id", R.navigation.my_account_nav_graph)
        extras.putInt(
            "destination_id",
            R.id.navigate_from_account_to_allow_notification,
        )
        val intent = LoginNavigator.createIntent(
            MyAccountActivity::class.java,
            context,
            extras,
        )
        return DeepLinkIntents.createIntent(context, extras, R.string.home_navigation_home, listOf(intent))
    }

    /**
     * Creates navigation stack for shopping list.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForShoppingList(context: Context, extras: Bundle): NavigationRequest {
        if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            val uri = buildUriWithParams(endpoint.shoppingList(), emptyMap())
            // Authentication is required here too, as it is for orders.
            return createStackForUri(context, uri, extras, requiresAuthentication = true)
        } else {
            val intent = LoginNavigator.createIntent(
                ShoppingListActivity::class.java,
                context,
                extras,
            )
            return when {
                // Internal callers get the list screen alone; external links get it above
                // DeepLinkIntents' default home route.
                isInternalAppNavigation(extras) -> NavigationRequest(intent)
                else -> DeepLinkIntents.createIntent(context, extras, intents = listOf(intent))
            }
        }
    }

    /**
     * Creates navigation stack for product details from favourites.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForFavouritesOnOfferProduct(context: Context, extras: Bundle): NavigationRequest {
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            val productLineNumber = extras.getString("product_line_number") ?: ""
            // "selected_tab" carries the favourites tab's numeric navId, so the product page opens
            // with the favourites tab selected in the bottom bar.
            val uri = buildUriWithParams(endpoint.productPage(productLineNumber), mapOf("selected_tab" to NavigationTab.FavouritesTab.navId.toString()))
            createStackForUri(context, uri, extras)
        } else {
            val intent = LoginNavigator.createIntent(
                ProductActivity::class.java,
                context,
                extras,
            )

            // A favourites-on-offer link is stacked beneath the product, marked with the same
            // extra that isInternalAppNavigation reads; "onOffer" defaults to false when absent.
            val uriIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(AlratoDeepLinks().favouritesOnOffer(onOffer = extras.getBoolean("onOffer")))
                putExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", true)
            }
            // Order matters: the favourites link comes first and the product intent last, so the
            // product screen is on top.
            DeepLinkIntents.createIntent(context, extras, intents = listOf(uriIntent, intent))
        }
    }

    /**
     * Creates navigation stack for product details.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForProduct(context: Context, extras: Bundle): NavigationRequest {
        // "product_id" wins over "product_line_number". Its line number is derived and written
        // back, so both branches and the product screen see "product_line_number". The !! throws a
        // NullPointerException if ProductId.of returns null.
        val productLineNumber = if (extras.containsKey("product_id")) {
            val productId = ProductId.of(extras.getString("product_id"))!!
            LineNumber.of(productId).value.also { extras.putString("product_line_number", it) }
        } else {
            // A missing line number is passed to LineNumber.of as "".
            LineNumber.of(extras.getString("product_line_number") ?: "").value
        }
        // Empty RelayParams are added only when the caller supplied no analytics arguments, so
        // existing ones are kept.
        if (!extras.containsKey("product_analytics_arguments")) {
            extras.putParcelable(
            "product_analytics_arguments",
            RelayParams(),
        )
    }

        if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            val uri = buildUriWithParams(endpoint.productPage(productLineNumber), emptyMap())
            return createStackForUri(context, uri, extras)
        } else {
            val intent = LoginNavigator.createIntent(
                ProductActivity::class.java,
                context,
                extras,
            )
            return DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for products on promotion.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForPromotion(context: Context, extras: Bundle): NavigationRequest {
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // A missing promotion id becomes "", which is used as the promotion page segment.
            val promotionId = extras.getString("promotion_id") ?: ""
            createStackForUri(context, buildUriWithParams(endpoint.promotionPage(promotionId), emptyMap()), extras)
        } else {
            extras.putInt("nav_graph_id", R.navigation.promotion_nav_graph)
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for meal deal.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForTorroZa(context: Context, extras: Bundle): NavigationRequest {
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // The id is read from "meal_deal_id", not from a key named after the method.
            val torroZaId = extras.getString("meal_deal_id") ?: ""
            createStackForUri(context, buildUriWithParams(endpoint.torroZaPage(torroZaId), emptyMap()), extras)
        } else {
            extras.putInt("nav_graph_id", R.navigation.meal_deal_nav_graph)
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for meal deals landing page.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForZendaZaLandingPage(context: Context, extras: Bundle): NavigationRequest {
        return if (isBottomNavigationEnabled(extras)) {
            val endpoint = XmlNavUris()
            // The landing page needs no id, so the URI carries only the marker parameter.
            createStackForUri(context, buildUriWithParams(endpoint.zendaZa(), emptyMap()), extras)
        } else {
            extras.putInt("nav_graph_id", R.navigation.meal_deals_landing_nav_graph)
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras,
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent),
            )
        }
    }

    /**
     * Creates navigation stack for recipe hub.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForFenneLix(context: Context, extras: Bundle): NavigationRequest {
        // Each recipe method follows the same pattern: build a RecipeRoute, then either encode
        // route.path as "recipeRoute" on the recipes URI or hand it to createRecipeStack as a
        // parcelable.
        val route = RecipeRoute.Hub
        return if (isBottomNavigationEnabled(extras)) {
            createStackForUri(context, buildRecipeUri(route), extras)
        } else {
            createRecipeStack(context, extras, route)
        }
    }

    /**
     * Creates navigation stack for recipe categories.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForRecipeCategories(context: Context, extras: Bundle): NavigationRequest {
        val route = RecipeRoute.Categories
        return if (isBottomNavigationEnabled(extras)) {
            createStackForUri(context, buildRecipeUri(route), extras)
        } else {
            createRecipeStack(context, extras, route)
        }
    }

    /**
     * Creates navigation stack for recipe category.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForRecipeCategory(context: Context, extras: Bundle): NavigationRequest {
        // The recipe keys are camelCase ("categoryId"), unlike the snake_case "category_id" used
        // by the catalogue flows.
        val categoryId = extras.getString("categoryId") ?: ""
        val route = RecipeRoute.Category(categoryId)
        return if (isBottomNavigationEnabled(extras)) {
            createStackForUri(context, buildRecipeUri(route), extras)
        } else {
            createRecipeStack(context, extras, route)
        }
    }

    /**
     * Creates navigation stack for recipe sub category.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForRecipeSubCategory(context: Context, extras: Bundle): NavigationRequest {
        // "id" wins. Otherwise the two parts are joined, so main "drinks" and secondary
        // "cocktails" give "drinks/cocktails", and if either part is missing or empty the id is
        // "".
        val id = extras.getString("id") ?: run {
            val mainCategoryId = extras.getString("mainCategoryId") ?: ""
            val secondaryCategoryId = extras.getString("secondaryCategoryId") ?: ""
            if (mainCategoryId.isEmpty() || secondaryCategoryId.isEmpty()) {
                ""
            } else {
                "$mainCategoryId/$secondaryCategoryId"
            }
        }

        // Sub-categories reuse the Category route, distinguished only by the slash-joined id.
        val route = RecipeRoute.Category(id)

        return if (isBottomNavigationEnabled(extras)) {
            createStackForUri(context, buildRecipeUri(route), extras)
        } else {
            createRecipeStack(context, extras, route)
        }
    }

    /**
     * Creates navigation stack for recipe sub category list.
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForRecipeSubCategoryList(context: Context, extras: Bundle): NavigationRequest {
        val categoryId = extras.getString("categoryId") ?: ""
        val route = RecipeRoute.SubCategoryList(categoryId)

        return if (isBottomNavigationEnabled(extras)) {
            createStackForUri(context, buildRecipeUri(route), extras)
        } else {
            createRecipeStack(context, extras, route)
        }
    }

    /**
     * Creates navigation stack for recipe.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForRecipe(context: Context, extras: Bundle): NavigationRequest {
        val recipeId = extras.getString("recipeId") ?: ""
        // The recipe route is built with "recipe_hub" as its second argument, whatever the link
        // contained.
        val route = RecipeRoute.Recipe(recipeId, "recipe_hub")

        return if (isBottomNavigationEnabled(extras)) {
            createStackForUri(context, buildRecipeUri(route), extras)
        } else {
            createRecipeStack(context, extras, route)
        }
    }

    /**
     * Creates navigation stack for reset password.
     */
    @JvmStatic
    @WebDeepLink
    fun createStackForResetPassword(context: Context): NavigationRequest {
        // The deep-link delegate adds the link's query parameters (its token) to this intent's
        // extras.
        val intent = LoginNavigator.createIntent(
            ForgottenPasswordActivity::class.java,
            context,
        )

        // No extras are passed here, and the browse route is the home screen under the reset
        // screen.
        return DeepLinkIntents.createIntent(
            context,
            intents = listOf(intent),
            homeRoute = R.string.home_navigation_browse,
        )
    }

    /**
     * Creates navigation stack for loyalty hub vouchers.
     */
    @JvmStatic
    @AppDeepLink
    @WebDeepLink
    fun createStackForLoyaltyHubVouchers(context: Context, extras: Bundle): NavigationRequest {
        // putExtras runs last, so a "route" or "navigate_to_vouchers" key in the incoming extras
        // overrides the values set just above.
        val intent = Intent(context, HomeActivity::class.java)
            .putExtra("route", context.getString(R.string.home_navigation_loyalty_hub_deep_link))
            .putExtra("navigate_to_vouchers", true)
            .putExtras(extras)
        // A bare request with no back stack; HomeActivity alone handles the loyalty hub.
        return NavigationRequest(intent)
    }

    /**
     * Opens a promotion flagged as a wine promotion. When "is_wine_promotion_validation_enabled"
     * is absent or false, it returns a plain HomeActivity request. Otherwise it follows the same
     * bottom-navigation or legacy split as createStackForPromotion, tagging both with
     * "promotion_type" set to "WINE_PROMOTION".
     */
    @JvmStatic
    @AppDeepLink
    fun createStackForWinePromotion(context: Context, extras: Bundle): NavigationRequest {
        if (!isWinePromotionValidationEnabled(extras)) {
            return NavigationRequest(Intent(context, HomeActivity::class.java))
        }

        return if (isBottomNavigationEnabled(extras)) {
            // A missing id becomes "", which is used in the wine promotion URI.
            val promotionId = extras.getString("promotion_id") ?: ""
            val uri = buildUriWithParams(
                XmlNavUris().winePromotionPage(promotionId),
                mapOf("promotion_type" to "WINE_PROMOTION")
            )
            createStackForUri(context, uri, extras)
        } else {
            // The legacy path reuses the ordinary promotion graph; only the "promotion_type" extra
            // marks it as a wine promotion.
            extras.putInt("nav_graph_id", R.navigation.promotion_nav_graph)
            extras.putString("promotion_type", "WINE_PROMOTION")
            val intent = LoginNavigator.createIntent(
                ProductCatalogueActivity::class.java,
                context,
                extras
            )
            DeepLinkIntents.createIntent(
                context,
                extras,
                R.string.home_navigation_browse,
                listOf(intent)
            )
        }
    }

    /**
     * Uses the typed getter on API 33 and later and the deprecated one below that. A missing list
     * becomes empty, so the result is null, and with duplicates the first active event with that
     * id wins.
     */
    @Suppress("DEPRECATION")
    private fun findTradeEvent(bundle: Bundle, categoryId: String): TradeEvent? =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList("trade_events", TradeEvent::class.java)
        } else {
            bundle.getParcelableArrayList<TradeEvent>("trade_events")

        } ?: emptyList())
            .find { it.categoryId == categoryId && it.isActive }

    /**
     * Unlike findTradeEvent, a missing list returns null at once. Matching is on the path-segment
     * form of the name plus the active flag, and the first match wins.
     */
    @Suppress("DEPRECATION")
    private fun findTradeEventByName(bundle: Bundle, eventName: String): TradeEvent? =
         (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList("trade_events", TradeEvent::class.java)
        } else {
            bundle.getParcelableArrayList<TradeEvent>("trade_events")
        } ?: return null).find { it.name.toPathSegment() == eventName && it.isActive }

    /**
     * Maps only "christmas" and "easter" to TopCategory ids; every other name throws, which
     * createStackForLandingScreen catches through runCatching.
     */
    private fun getSeasonalEventId(eventName: String) = when (eventName) {
        "christmas" -> TopCategory.CHRISTMAS.id
        "easter" -> TopCategory.EASTER.id
        else -> throw IllegalArgumentException("Invalid event name")
    }

    /**
     * Creates a NavigationRequest with the given URI.
     *
     * @param context The application context
     * @param uri The URI to navigate to
     * @param bundle Optional bundle with additional parameters
     * @param requiresAuthentication Whether the deep link requires authentication
     * @return NavigationRequest with HomeActivity intent
     */
    private fun createStackForUri(
        context: Context,
        uri: Uri?,
        bundle: Bundle = bundleOf(),
        requiresAuthentication: Boolean = false,
    ): NavigationRequest {
        // Every bottom-navigation destination lands in HomeActivity, which then routes by the URI
        // set as its data; a null uri leaves the intent without data.
        val intent = LoginNavigator.createIntentWithAuth(
            HomeActivity::class.java,
            requiresAuthentication,
            context,
            bundle,
        ).setData(uri)
        return NavigationRequest(intent)
    }

    /**
     * The route is passed as its path string in "recipeRoute", so the recipes screen receives a
     * path, not the parcelable used by createRecipeStack.
     */
    private fun buildRecipeUri(route: RecipeRoute): Uri? {
        val endpoint = XmlNavUris()
        return buildUriWithParams(endpoint.recipes(), mapOf("recipeRoute" to route.path))
    }

    /**
     * Without a slash the whole string is returned; a missing "deep_link_uri" yields "".
     */
    private fun getDeepLinkLastSegment(bundle: Bundle) =
        bundle.getString("deep_link_uri")?.substringAfterLast("/") ?: ""

    /**
     * An absent key reads as false, so the legacy activity-and-graph path is the default.
     */
    private fun isBottomNavigationEnabled(bundle: Bundle) =
        bundle.getBoolean("is_bottom_navigation_enabled")

    /**
     * Set on intents launched from inside the app, including the favourites intent built in
     * createStackForFavouritesOnOfferProduct; an absent key reads as false.
     */
    private fun isInternalAppNavigation(bundle: Bundle) =
        bundle.getBoolean("IS_INTERNAL_APP_NAVIGATION_EXTRA")

    /**
     * An absent key reads as false, which sends wine promotion links to plain HomeActivity.
     */
    private fun isWinePromotionValidationEnabled(bundle: Bundle) =
        bundle.getBoolean("is_wine_promotion_validation_enabled")

}
