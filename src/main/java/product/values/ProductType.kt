/*
 * Maps a cached product type to a wrapper holding its letter code.
 */
package product.values

import com.alrato.database.feature.product.model.CachedProductType

/**
 * A typed, [String] like wrapper class for ProductType.
 */
class ProductType(val value: String?) {

    companion object {

        /**
         * Only G and E map; a null or any other type gives null.
         */
        fun fromProductType(type: CachedProductType?): ProductType? = when(type) {
            CachedProductType.G -> ProductType("G")
            CachedProductType.E -> ProductType("E")
            else -> null
        }
    }
}
