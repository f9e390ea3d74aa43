/*
 * Stores product details keyed by line number, along with categories. It offers single and batch
 * saves, updates, lookups, a favourite-flag update, and a flow of a product's complete details.
 */
package app.database.trolley

import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedCompleteProductDetails
import com.alrato.database.feature.product.model.CachedProductDetail
import kotlinx.coroutines.flow.Flow

interface ProductDetailDao {
    fun saveProductDetails(productDetails: List<CachedProductDetail>)

    fun deleteProducts()

    fun getProductDetail(lineNumber: String): CachedProductDetail?

    fun clear()

    /**
     * Takes only a line number and a flag, so callers can change the favourite state without
     * supplying a full product detail.
     */
    fun updateFavourite(lineNumber: String, isFavourite: Boolean)

    fun saveCategories(category: List<CachedCategory>)

    fun getCompleteProductDetailsFlow(lineNumber: String): Flow<CachedCompleteProductDetails?>

    fun saveProductDetail(productDetail: CachedProductDetail?)

    fun updateProductDetail(productDetail: CachedProductDetail?)
}
