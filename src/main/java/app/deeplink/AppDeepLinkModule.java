package app.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.alrato.groceries.features.home.activities.HomeActivity;
import com.alrato.groceries.shared.deeplinks.NavigationFlowManager;

import java.util.Arrays;
import java.util.List;

public final class AppDeepLinkModule implements Parser {
    public AppDeepLinkModule() {
    }

    // Match index: the links of app.navigation4.AppDeepLinks and the shop's web links the handlers read; the first
    // entry that matches wins.
    private static final List<DeepLinkEntry> REGISTRY = Arrays.asList(
        new DeepLinkEntry("grocerapp://app/home/book-slot", DeepLinkEntry.Type.CLASS, HomeActivity.class, null),
        new DeepLinkEntry("grocerapp://app/home/book-slot/{fulfilmentType}", DeepLinkEntry.Type.CLASS, HomeActivity.class, null),
        new DeepLinkEntry("grocerapp://app/home/orders", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForMyOrders"),
        new DeepLinkEntry("grocerapp://app/home/shopping-list", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForShoppingList"),
        new DeepLinkEntry("grocerapp://app/orders/{order_id}", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForOrderDetails"),
        new DeepLinkEntry("grocerapp://app/browse/offers", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForOffers"),
        new DeepLinkEntry("grocerapp://app/browse/category/{category_id}", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForCategory"),
        new DeepLinkEntry("grocerapp://app/favourites/product/{product_line_number}", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForFavouritesOnOfferProduct"),
        new DeepLinkEntry("grocerapp://app/recipes/subcategory-list/{categoryId}", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForRecipeSubCategoryList"),
        new DeepLinkEntry("grocerapp://app/loyalty-hub/vouchers", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForLoyaltyHubVouchers"),
        new DeepLinkEntry("grocerapp://app/mygrocerapp", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForRalteZo"),
        new DeepLinkEntry("grocerapp://app/{route}", DeepLinkEntry.Type.CLASS, HomeActivity.class, null),
        new DeepLinkEntry("https://www.shop.example/ecom/reset-password", DeepLinkEntry.Type.METHOD, NavigationFlowManager.class, "createStackForResetPassword"),
        new DeepLinkEntry("https://www.shop.example/ecom/shop/browse/groceries", DeepLinkEntry.Type.CLASS, HomeActivity.class, null),
        new DeepLinkEntry("https://www.shop.example/ecom/slots", DeepLinkEntry.Type.CLASS, HomeActivity.class, null),
        new DeepLinkEntry("https://www.shop.example/ecom/bookslot", DeepLinkEntry.Type.CLASS, HomeActivity.class, null),
        new DeepLinkEntry("https://www.shop.example/ecom/serviceselection", DeepLinkEntry.Type.CLASS, HomeActivity.class, null)
    );

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // A linear scan that returns null when nothing matches; the delegate then hands the intent
        // to the base class.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
