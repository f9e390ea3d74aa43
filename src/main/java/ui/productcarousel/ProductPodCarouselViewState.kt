/*
 * Holds the display state for a tabbed product carousel, built by the companion create from
 * configured tabs, products and colours. The constructor computes emptiness, loading, visibility
 * and the selected tab, title and index once, and the getters return those stored values. Because
 * it is a data class, copy runs those initializers again, so a copy such as the one from
 * clearProducts gets fresh derived values. The file-level helpers check tab ids and pick the tab
 * colours for create.
 */
package ui.productcarousel

import androidx.compose.ui.graphics.Color
import app.contentcards.CarouselHeadingStyle
import app.contentcards.LandingComponentState
import app.formatting.toComposeColor
import app.formatting.toThemeBackground
import app.mapping.toProductListings
import app.persistent.PersistentList
import app.persistent.persistentListOf
import app.persistent.toPersistentList
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTab
import com.alrato.ui.utils.StringContent
import home.productcarousel.ProductCarouselTabsColors
import landing.LandingColors
import landing.UiTitle as Title

data class ProductPodCarouselViewState(
    val id: Int = 1,
    val title: Title? = null,
    val isLoadingTabs: Boolean,
    val isLoadingProducts: Boolean,
    private val selectedTabId: String? = null,
    private val productsToDisplay: PersistentList<UiProductPod> = persistentListOf(),
    private val productCategories: PersistentList<UiProductPodCategoryTab> = persistentListOf(),
    val tabsStyle: ProductCarouselTabsColors? = null,
    val showFavouriteIcon: Boolean = false,
    private val imageUrl: String? = null,
    val showTabs: Boolean = false,
) : LandingComponentState {

    /**
     * These body properties are worked out once from the constructor values and are not part of
     * equals or copy's parameters. They still stay consistent because every copy re-runs them.
     */
    private val isProductsEmpty: Boolean = productsToDisplay.isEmpty()

    private val isLoading: Boolean = isLoadingTabs || isLoadingProducts

    /**
     * With no tabs, no products and both loading flags false, the carousel is hidden. This is the
     * case for the state create returns when it is given an empty tab list.
     */
    private val isVisible: Boolean = productCategories.isNotEmpty() || productsToDisplay.isNotEmpty() || isLoading

    /**
     * Null when selectedTabId is null or matches no tab in productCategories.
     */
    private val selectedTab: UiProductPodCategoryTab? = selectedTabId?.let { findTab(it) }

    /**
     * Empty string when there is no selected tab.
     */
    private val selectedTabTitle = selectedTab?.title ?: ""

    /**
     * Defaults to 0 when nothing is selected. For example, with tabs a, b, c and selectedTabId
     * "b", the index is 1. coerceAtLeast turns a missing match (-1) into 0.
     */
    private val selectedTabIndex =
        selectedTab?.let { productCategories.indexOf(it).coerceAtLeast(0) } ?: 0

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun isProductsEmpty(): Boolean {
        return isProductsEmpty
    }

    fun getProductCategories(): PersistentList<UiProductPodCategoryTab> {
        return productCategories
    }

    fun getProductsToDisplay(): PersistentList<UiProductPod> {
        return productsToDisplay
    }

    fun getSelectedTab(): UiProductPodCategoryTab? {
        return selectedTab
    }

    fun getSelectedTabIndex(): Int {
        return selectedTabIndex
    }

    fun getSelectedTabTitle(): String {
        return selectedTabTitle
    }

    /**
     * Does a linear scan and returns the first tab with this id, or null when none matches.
     */
    fun findTab(id: String): UiProductPodCategoryTab? = productCategories.find { it.id == id }


    fun isVisible(): Boolean {
        return isVisible
    }

    /**
     * Keeps the tabs, the selection and isLoadingTabs. After this, isVisible depends only on the
     * tabs being non-empty or isLoadingTabs being true.
     */
    fun clearProducts(): ProductPodCarouselViewState {
        return copy(
            isLoadingProducts = false,
            productsToDisplay = persistentListOf(),
        )
    }

    companion object {
        /**
         * Callers get a state with isLoadingTabs set to false on every path.
         */
        fun create(
            id: Int,
            title: StringContent?,
            headingStyle: CarouselHeadingStyle,
            tabs: List<ProductCarouselTab>,
            isLoadingProducts: Boolean = false,
            productList: List<Product> = listOf(),
            productPods: List<UiProductPod> = listOf(),
            selectedCategoryId: String? = null,
            showFavouriteIcon: Boolean = false,
            backgroundColor: Color?,
            imageUrl: String?,
            supportSingleTab: Boolean,
            primaryColor: ColorRgb?,
            copyMode: ContentTheme?,
        ): ProductPodCarouselViewState {
            // The title is built even when there are no tabs. A null background becomes
            // Color.Unspecified.
            val titleModel = Title(
                text = title,
                textStyle = headingStyle,
                backgroundColor = backgroundColor ?: Color.Unspecified
            )

            // With no tabs, only the id and title are set. Both loading flags are false, so
            // isVisible returns false.
            if (tabs.isEmpty()) {
                return ProductPodCarouselViewState(
                    id = id,
                    title = titleModel,
                    isLoadingTabs = false,
                    isLoadingProducts = false,
                )
            }

            val productCategories = tabs.map {
                UiProductPodCategoryTab.create(
                    id = it.id,
                    type = it.type,
                    title = it.name,
                    data = it.data
                )
            }.toPersistentList()


            // A requested id is kept only if some tab has it; otherwise the first tab is chosen.
            // For example, with tabs x and y and a request for "z", "x" is selected. first()
            // cannot fail here because an empty tab list has already returned.
            val selectedCategoryId =
                if (selectedCategoryId != null && productCategories.containsTab(selectedCategoryId)) {
                    selectedCategoryId
                } else {
                    tabs.first().id
                }

            val tabsStyle = createTabsStyle(backgroundColor, copyMode, primaryColor)

            // fall back to the given pods when the product list maps to nothing
            val products = productList.toProductListings().ifEmpty {
                productPods
            }.toPersistentList()



            // The image is kept only when there is a title and exactly one tab. With two tabs, or
            // a null title, it is null.
            val imageUrl =
                if (title != null && productCategories.size == 1) {
                    imageUrl
                } else {
                    null
                }

            //tabs are shown if a single tab is supported,
            //or if there are more than one tab to choose from
            val showTabs = supportSingleTab || productCategories.size > 1

            return ProductPodCarouselViewState(
                id = id,
                title = titleModel,
                isLoadingTabs = false,
                isLoadingProducts = isLoadingProducts,
                selectedTabId = selectedCategoryId,
                productsToDisplay = products,
                productCategories = productCategories,
                tabsStyle = tabsStyle,
                showFavouriteIcon = showFavouriteIcon,
                imageUrl = imageUrl,
                showTabs = showTabs,
            )
        }
    }

}

/**
 * True when any tab in the list has exactly this id.
 */
private fun PersistentList<UiProductPodCategoryTab>.containsTab(id: String) = this.any { it.id == id }

private fun createTabsStyle(
    backgroundColor: Color?,
    copyMode: ContentTheme?,
    primaryColor: ColorRgb?,
): ProductCarouselTabsColors {
    // The content colour is chosen in this order: background, then the converted primary colour,
    // then the default text colour. For example, a null background with a primary colour set gives
    // the primary colour.
    val contentColor =
        backgroundColor ?: primaryColor?.toComposeColor()
        ?: LandingColors.defaultTextColor
    // The same theme colour fills all five remaining slots of ProductCarouselTabsColors.
    val themeColor = copyMode?.toThemeBackground() ?: LandingColors.lightThemeColor

    return ProductCarouselTabsColors(
        contentColor,
        themeColor,
        themeColor,
        themeColor,
        themeColor,
        themeColor
    )
}
