package trolley.checkout

import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.product.Price

/**
 * Cookies are used to store data that should be associated with the product for contextual purpose.
 * For example, used to capture the attribution on how the product was found.
 */
data class ProductCookies(
    val lineNumber: String,
    val name: String,
    val brand: String?,
    val productType: CachedProductType?,
    val categories: List<Category>,
    val price: Price?,
    val promotionDescription: String?,
    val isFavourite: Boolean,
    val sponsored: Boolean,
    val tagNames: List<String>?,
    val index: Int,
    val metadata: ProductMetadata?,
    val isPartOfTorroZa: Boolean,
)
