/*
 * Splits a product's ordered category list into five levels, where level n holds the name of the
 * category at index n - 1 and any missing level is null.
 */
package product.values

import com.alrato.sdk.domain.core.category.Category

class ProductCategoryLevels(
    val categoryLevel1: CategoryName?,
    val categoryLevel2: CategoryName?,
    val categoryLevel3: CategoryName?,
    val categoryLevel4: CategoryName?,
    val categoryLevel5: CategoryName?
) {
    companion object {
        /**
         * A null list gives null through the safe call, and a list shorter than the level throws
         * IndexOutOfBoundsException, which becomes null; for example, two categories give level 3
         * as null.
         */
        private fun categoryAtLevel(categoryLevel: Int, categories: List<Category>?) = try {
            CategoryName.fromCategory(categories?.get(categoryLevel - 1))
        } catch (e: IndexOutOfBoundsException) {
            // Fewer levels than requested
            null
        }

        /**
         * Categories after the fifth are ignored.
         */
        fun fromCategories(categories: List<Category>?): ProductCategoryLevels =
            ProductCategoryLevels(
                categoryLevel1 = categoryAtLevel(1, categories),
                categoryLevel2 = categoryAtLevel(2, categories),
                categoryLevel3 = categoryAtLevel(3, categories),
                categoryLevel4 = categoryAtLevel(4, categories),
                categoryLevel5 = categoryAtLevel(5, categories)
            )
    }
}
