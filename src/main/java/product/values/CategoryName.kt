/*
 * Wraps a category name built from a domain or a cached category; a null category, or a null name
 * on a domain category, gives null.
 */
package product.values

import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.sdk.domain.core.category.Category

class CategoryName(val value: String) {

    companion object {

        fun fromCategory(category: Category?): CategoryName? = category?.name?.let {
            CategoryName(it)
        }

        fun fromCachedCategory(category: CachedCategory?): CategoryName? =
            category?.let { CategoryName(it.name) }
    }
}
