/*
 * Extends the category view contract so callers can read the category name.
 */
package categoryproducts

import app.category6.CategoryView

interface CategoryProductsContract : CategoryView {
    fun getCategoryName(): String
}
