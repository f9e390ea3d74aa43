package product.values

import app.utils2.nullIfBlank

/**
 * A typed, [String] like wrapper class for brand.
 */
class Brand private constructor(val value: String) {

    companion object {

        /**
         * A null brand gives null. nullIfBlank decides which other strings are dropped.
         */
        fun fromBrand(brand: String?): Brand? = brand?.nullIfBlank()?.let {
            Brand(it)
        }
    }
}
