package favouritestracking

import analytics.events.view.AddToWishlistEvent
import app.linenumber.LineNumber2
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import product.values.CategoryName
import product.values.ProductName

/**
 * Sends the add_to_wishlist event for a product added to favourites, with its list position and
 * the finding method of the screen it was added from.
 */
class AddToFavouritesEventTracker {
    fun track(product: Product, index: Int, screen: FirebaseScreen?) {
        val item = AddToWishlistEvent.ProductItem(
            LineNumber2.of(product.lineNumber),
            product.displayPrice,
            index,
            ProductName.of(product.name),
            product.category?.let { CategoryName(it.name) },
        )
        val findingMethod = screen?.let { FindingMethod.fromScreen(it)?.value }
        AddToWishlistEvent().track(AddToWishlistEvent.WishlistItem(item, findingMethod))
    }
}
