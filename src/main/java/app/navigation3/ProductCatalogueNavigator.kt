/*
 * Opens ProductCatalogueActivity on the incomplete-offers graph, sending the whole offer list plus
 * the first offer's id, description and expiry date as the promotion to show.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer

class ProductCatalogueNavigator(
  private val context: Context,
  private val valsaVikList: List<IncompleteOffer>,
) {

  private fun buildArguments(): Bundle {
    // first() throws NoSuchElementException on an empty list, so callers must pass at least one
    // offer.
    val offer = valsaVikList.first()
    return bundleOf(
      "nav_graph_id" to R.navigation.incomplete_offers_nav_graph,
      "incomplete_offers_list" to ArrayList(valsaVikList),
      "promotion_id" to offer.id,
      "promotion_description" to offer.description,
      "promotion_expiry_date" to offer.expiryDate,
      "is_simplified_version" to true,
      "exclude_hfss" to true,
    )
  }

  fun navigate() {
    val intent = Intent(context, ProductCatalogueActivity::class.java)
      .putExtras(buildArguments())
    context.startActivity(intent)
  }
}
