/*
 * Bundles a category with its offers data, which may be absent.
 */
package app.offers.model

import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.domain.core.category.Category

data class SolraRexData(val category: Category, val offers: OffersData?)
