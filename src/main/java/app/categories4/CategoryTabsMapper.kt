package app.categories4

import app.button.UiState
import app.categorytabs2.CategoryTabsState
import app.category4.UiCategory
import app.category7.CategoryStateData
import app.persistent.PersistentList
import app.persistent.toPersistentVector
import category.state.CategoryTabsViewState
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.domain.core.product.Price
import com.alrato.ui.utils.StringContent

/** Maps domain data to category tab presentation state. Owns the "All" prependage rule. */
internal class CategoryTabsMapper {

    /** Empty/idle state before any category has loaded. */
    fun emptyState(): CategoryTabsViewState =
        CategoryTabsViewState()

    /** Maps a load UiState + current tab selection to a CategoryTabsViewState. */
    fun mapState(
        contentState: UiState<CategoryStateData>,
        selectedTabId: String?,
        trolleyValue: Price,
    ): CategoryTabsViewState =
        when (contentState) {
            is UiState.Loading ->
                CategoryTabsViewState(
                    isBlurViewVisible = true,
                    trolleyValue = trolleyValue,
                    tabsState = CategoryTabsState(isLoading = true),
                )
            is UiState.Error ->
                CategoryTabsViewState(
                    isBlurViewVisible = false,
                    trolleyValue = trolleyValue,
                    tabsState = CategoryTabsState(isLoading = false),
                )
            is UiState.Content -> {
                val categoryStateData = contentState.content
                // Tabs are one entry per subcategory, led by the "All" tab for this category. With
                // no subcategories the list stays empty and no "All" tab is added.
                val tabs = buildTabs(categoryStateData.category, categoryStateData.subCategories)
                // Hidden when there are no tabs. A null selection falls back to the first tab,
                // which is the "All" tab whenever tabs exist, and stays null when the list is
                // empty. Example: two subcategories give three tabs, with "All" selected.
                CategoryTabsViewState(
                    isBlurViewVisible = tabs.isNotEmpty(),
                    trolleyValue = trolleyValue,
                    tabsState =
                        CategoryTabsState(
                            isLoading = false,
                            categoryList = tabs,
                            selectedId = selectedTabId ?: tabs.firstOrNull()?.id,
                        ),
                )
            }
        }

    /**
     * Builds the persistent tab list for the category. Prepends the "All" tab when the category
     * has at least one real tab.
     */
    private fun buildTabs(category: UiCategory, subCategories: List<UiCategory>): PersistentList<CategoryTab> =
        subCategories
            .map { CategoryTab(it.id, StringContent.Text(it.name)) }
            .prependAllTab(category.id)
            .toPersistentVector()

    /**
     * Prepends the "All" sentinel tab when the list is non-empty.
     */
    private fun List<CategoryTab>.prependAllTab(categoryId: String): List<CategoryTab> =
        if (isEmpty()) this else toMutableList().also { it.add(0, CategoryTab.forCategory(categoryId)) }
}
