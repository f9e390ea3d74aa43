/*
 * Lists the product page tabs and actions, each carrying a string resource id for its label.
 */
package app.product

import com.alrato.groceries.R

sealed class ProductTab(open val label: Int) {
    object DetailsTab : ProductTab(R.string.product_details_title)
    object IngredientsTab : ProductTab(R.string.product_ingredients_title)
    object NutritionTab : ProductTab(R.string.product_nutrition_title)
    object DisclaimerTab : ProductTab(R.string.product_disclaimer)
    /**
     * The reviews and similar-product entries are data classes because they carry arguments, while
     * the rest are singletons.
     */
    data class OpenReviews(val isEntertaining: Boolean) : ProductTab(R.string.product_reviews_title)
    data class OpenSimilarProducts(val categoryId: String) : ProductTab(R.string.view_similar)
    data class OpenSimilarProductsCta(val categoryId: String) : ProductTab(R.string.view_similar_cta)
}
