/*
 * Any exception from the repository becomes a failed Result instead of being thrown. A null detail
 * also fails, because the !! assertion turns it into an exception.
 */
package app.product.lookup

import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.search.SearchRepository

class ProductDetailLoader(private val searchRepository: SearchRepository) {

    suspend fun fetchProductDetail(lineNumber: LineNumber): Result<CachedProductDetail> =
        runCatching { searchRepository.getProductDetail(lineNumber)!! }
}
