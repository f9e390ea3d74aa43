/*
 * Opens a product's detail screen: the constructor collects the product ids, flow flags and
 * analytics context, analyticsArguments folds the analytics fields into a RelayParams, arguments
 * packs that with the ids and flags into a bundle, and openProduct starts ProductActivity with it.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.search.MultiSearchExperiment
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.features.product.main.activities.ProductActivity
import com.alrato.groceries.shared.analytics.models.ItemOffer
import com.alrato.groceries.shared.analytics.models.ItemPromoTag
import com.alrato.groceries.shared.analytics.models.ItemTaxonomy
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.sdk.services.search.client.model.TaxonomyLevel

class ProductNavigator(
    private val context: Context,
    private val lineNumber: String,
    private val productId: String,
    private val hasPromotion: Boolean,
    private val promotionDescription: String?,
    private val position: Int,
    private val screenName: FirebaseScreen,
    private val taxonomyLevel: TaxonomyLevel? = null,
    private val searchTerm: String? = null,
    private val isForgottenFavouritesFlow: Boolean = false,
    private val isSimplifiedFlow: Boolean = false,
    private val findingMethod: FindingMethod? = null,
    private val journeyOrigin: MultiSearchExperiment? = null
) {

    /**
     * Recomputed on each read; the nullable or boolean inputs go through their own factories,
     * while position, screen, findingMethod and journeyOrigin pass through unchanged, the last two
     * possibly null.
     */
    private val analyticsArguments: RelayParams get() {
        val offer = ItemOffer.ofNullable(promotionDescription)
        val promoTag = ItemPromoTag.fromPromotionFlag(hasPromotion)
        // This local shadows the searchTerm property; the right side still reads the constructor's
        // String, and the local holds the SearchTerm result.
        val searchTerm = SearchTerm.fromTerm(searchTerm)
        val itemTaxonomy = ItemTaxonomy.fromLevel(taxonomyLevel)

        return RelayParams(
            position = position,
            itemOffer = offer,
            itemPromoTag = promoTag,
            taxonomy = itemTaxonomy,
            searchTerm = searchTerm,
            screen = screenName,
            findingMethod = findingMethod,
            journeyOrigin = journeyOrigin
        )
    }

    /**
     * A new bundle on every read, holding both ids, the RelayParams and the two flow flags, which
     * default to false.
     */
    val arguments: Bundle get() {
        return bundleOf(
            "product_line_number" to lineNumber,
            "product_id" to productId,
            "product_analytics_arguments" to analyticsArguments,
            "is_forgotten_favourites_flow" to isForgottenFavouritesFlow,
            "is_simplified_version" to isSimplifiedFlow
        )
    }

    fun openProduct() {
        val intent = Intent(context, ProductActivity::class.java)
            .putExtras(arguments)

        context.startActivity(intent)
    }
}
