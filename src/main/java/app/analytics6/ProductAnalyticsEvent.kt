/*
 * Packs a product's analytics fields into an Android Bundle for event logging. Each non-null field
 * becomes one or more keys, and several values are written twice: under a descriptive key and
 * under a numbered "dimensionN" key. The index is skipped when it is -1, and sponsorship is sent
 * only for listing screens.
 */
package app.analytics6

import app.analytics.EventParams
import android.os.Bundle
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.shared.analytics.models.ItemOffer
import app.linenumber.LineNumber2
import product.values.AnalyticsProductTags
import product.values.Availability
import product.values.Favourite
import product.values.IsSponsored
import product.values.Price2

class ProductAnalyticsEvent(
    val itemId: LineNumber2?,
    val price: Price2?,
    val index: Int,
    val searchTerm: SearchTerm?,
    val itemOffer: ItemOffer?,
    val productFindingMethod: String?,
    val availability: Availability?,
    val isFavourite: Favourite?,
    val isSponsored: IsSponsored?,
    val screen: FirebaseScreen?,
    val numberOfTags: Int?,
    val tagNames: AnalyticsProductTags?,
    val location: String?,
    val contentName: String?
) : EventParams {
    /**
     * Builds a new Bundle on each call. Null fields leave their keys out instead of writing nulls.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()

        // -1 marks no position: index 3 writes "index"=3, while -1 writes nothing.
        if (index != -1) {
            bundle.putInt("index", index)
        }

        isFavourite?.let { favourites ->
            bundle.putString("favourite", favourites.value)
            bundle.putString("dimension18", favourites.value)
        }

        itemId?.let {
            bundle.putString("item_id", itemId.value)
        }
        price?.let {
            bundle.putDouble("price", price.value)
        }
        itemOffer?.let { offer ->
            bundle.putString("offer", offer.value)
            bundle.putString("dimension17", offer.value)
        }

        searchTerm?.let {
            bundle.putString("search_term", searchTerm.value)
            bundle.putString("dimension13", searchTerm.value)
        }
        // The raw string goes through FindingMethod.create, and the resulting value is written
        // under three keys, including item_list_name.
        productFindingMethod?.let {
            val findMethod = FindingMethod.create(it).value
            bundle.putString("product_finding_method", findMethod)
            bundle.putString("item_list_name", findMethod)
            bundle.putString("dimension8", findMethod)
        }
        availability?.let { availability ->
            bundle.putString("availability", availability.value)
            bundle.putString("dimension63", availability.value)
        }
        location?.let {
            bundle.putString("location", location)
        }
        contentName?.let { contentName ->
            bundle.putString("content_name", contentName)
        }
        // Badge names and badge count are written independently, so either may appear without the
        // other.
        tagNames?.let {
            bundle.putString("product_badge_name", tagNames.value)
        }
        numberOfTags?.let {
            bundle.putInt("total_product_badges_visible", it)
        }
        // When screen is null, the safe call yields null and the == true test is false. That drops
        // the sponsored flag even when isSponsored is set.
        if (screen?.isListingScreen() == true) {
            isSponsored?.let { isSponsored ->
                bundle.putString("sponsored", isSponsored.value)
                bundle.putString("dimension62", isSponsored.value)
            }
        }

        return bundle
    }

    companion object
}
