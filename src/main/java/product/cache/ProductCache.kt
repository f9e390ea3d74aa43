/*
 * Declares a storage contract for cached product details and categories keyed by line number. It
 * offers blocking reads and writes, plus a Flow for watching the complete details of one product,
 * whose nullable element type lets observers receive null.
 */
package product.cache

import kotlinx.coroutines.flow.Flow
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedCompleteProductDetails
import com.alrato.database.feature.product.model.CachedProductDetail

interface ProductCache {
    fun saveProductDetail(productDetail: CachedProductDetail)
    fun saveProductDetails(productDetails: List<CachedProductDetail>)
    fun saveCategories(category: List<CachedCategory>)
    fun setFavourite(lineNumber: String, isFavourite: Boolean)
    fun getProductDetail(lineNumber: String): CachedProductDetail?
    fun observeCompleteDetails(lineNumber: String): Flow<CachedCompleteProductDetails?>
}
