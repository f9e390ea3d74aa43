/*
 * Builds the categories screen state from a category's load state and the trolley total.
 * buildScreenState is the only public entry point. It hands the loaded category to the private
 * builders, which turn it and its child categories into list rows. Each row carries the navigation
 * destination it opens.
 */
package app.categories

import app.button.UiState
import app.category3.CategoryData
import app.category4.UiCategory
import app.featuretoggle.FeatureToggleHelper
import app.mapping.displayPrice
import app.persistent.toPersistentList
import com.alrato.sdk.domain.core.product.Price
import toolbar.TrolleyToolbarButtonState

class CategoriesScreenMapper(private val featureToggleHelper: FeatureToggleHelper) {

    private fun buildViewAllCategoryItem(category: UiCategory) =
        CategoryListItem.ViewAllCategory(
            name = category.name,
            categoriesAction = CategoryDestination.OpenCategory(
                id = category.id,
                name = category.name
            )
        )

    private fun buildOffersItem(category: UiCategory) =
        CategoryListItem.Offers(
            name = category.name,
            categoriesAction = CategoryDestination.OpenOffers(
                id = category.id,
                name = category.name
            )
        )

    private fun buildSubCategoryItems(category: UiCategory) = category.childCategories
        .map {
            CategoryListItem.SubCategory(
                name = it.name,
                categoriesAction = CategoryDestination.OpenSubCategory(id = it.id, name = it.name)
            )
        }
        .toPersistentList()

    fun buildScreenState(
        categoryData: UiState<CategoryData>,
        trolleyValue: Price
    ): CategoriesScreenState {
        // The amount is hidden when the trolley total is zero, so an empty trolley shows no
        // figure.
        val trolleyButtonState = TrolleyToolbarButtonState(
            amount = trolleyValue.displayPrice(),
            showAmount = !trolleyValue.isZero()
        )

        // Only Loading triggers the full-screen loader. Any state other than Loading or Content
        // gives a null category and hasOffers false, so the title is empty and the list is empty.
        val isFullScreenLoading = categoryData is UiState.Loading
        val category = (categoryData as? UiState.Content<CategoryData>)?.content?.category
        val hasOffers = (categoryData as? UiState.Content<CategoryData>)?.content?.hasOffers ?: false

        return CategoriesScreenState(
            trolleyButtonState = trolleyButtonState,
            isSearchIconVisible = !featureToggleHelper.isBottomNavigationEnabled,
            title = category?.name.orEmpty(),
            categoriesItems = buildList {
                // Rows appear in a fixed order: count, view-all, optional offers, then one row per
                // child. For example, three children with offers give TotalCount(3) followed by
                // five more rows.
                if (category != null) {
                    // The count covers only child categories, not the view-all or offers rows.
                    add(CategoryListItem.TotalCount(category.childCategories.size))
                    add(buildViewAllCategoryItem(category))
                    if (hasOffers) add(buildOffersItem(category))
                    addAll(buildSubCategoryItems(category))
                }
            }.toPersistentList(),
            isFullScreenLoading = isFullScreenLoading
        )
    }
}
