/*
 * Implements ProductCache by handing each call straight to ProductDetailDao, with no mapping,
 * threading or in-memory state of its own.
 */
package product.cache

import kotlinx.coroutines.flow.Flow
import app.database.trolley.ProductDetailDao
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedCompleteProductDetails
import com.alrato.database.feature.product.model.CachedProductDetail

class ProductCacheImpl(private val dao: ProductDetailDao) : ProductCache {
    override fun getProductDetail(lineNumber: String): CachedProductDetail? = dao.getProductDetail(lineNumber)
    /**
     * A single detail is saved through the DAO's update call rather than the batch save used
     * below, so whether a new row is inserted depends on that DAO method.
     */
    override fun saveProductDetail(productDetail: CachedProductDetail) = dao.updateProductDetail(productDetail)
    override fun saveProductDetails(productDetails: List<CachedProductDetail>) = dao.saveProductDetails(productDetails)
    override fun saveCategories(category: List<CachedCategory>) = dao.saveCategories(category)
    override fun setFavourite(lineNumber: String, isFavourite: Boolean) = dao.updateFavourite(lineNumber, isFavourite)
    /**
     * The Flow is returned straight from the DAO, so when it emits and on which thread follow the
     * DAO's behaviour.
     */
    override fun observeCompleteDetails(lineNumber: String): Flow<CachedCompleteProductDetails?> =
        dao.getCompleteProductDetailsFlow(lineNumber)
}
