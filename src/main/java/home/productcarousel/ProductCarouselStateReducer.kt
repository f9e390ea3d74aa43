/*
 * Turns carousel events into HomeProductCarouselViewState, choosing between the new single-list
 * carousel and the tabbed carousel with one feature toggle. initialState sets up the chosen
 * carousel as loading. The load, select and clear methods then replace or copy that state. Most
 * methods branch on the toggle, but withLoadingProducts and withTabsAndProducts always build only
 * their own carousel field. Several methods build a fresh HomeProductCarouselViewState rather than
 * copying, so the other carousel field comes back null.
 */
package home.productcarousel

import homepage.CarouselTab
import app.contentcards.CarouselHeadingStyle
import app.featuretoggle.FeatureToggleHelper
import app.mapping.toProductListings
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTab
import com.alrato.ui.utils.StringContent
import ui.productcarousel.ProductPodCarouselViewState
import ui.productcarousel.UiProductPod

internal class ProductCarouselStateReducer(featureToggleHelper: FeatureToggleHelper) {

    /**
     * Read once at construction, so a toggle change is not seen by an existing reducer.
     */
    private val isNewCarouselEnabled: Boolean = featureToggleHelper.isHomeNewFavouritesOnOfferEnabled

    /**
     * Clears the products of whichever carousel the toggle selects, and a null state for that
     * carousel stays null.
     */
    fun reduceTabs(previousState: HomeProductCarouselViewState): HomeProductCarouselViewState {
        return if (isNewCarouselEnabled) {
            previousState.copy(
                newProductCarouselViewState = previousState.newProductCarouselViewState?.withoutProducts()
            )
        } else {
            previousState.copy(
                tabsProductCarouselViewState = previousState.tabsProductCarouselViewState?.clearProducts()
            )
        }
    }

    /**
     * The new carousel starts with the default Loading content. The tabbed one starts with both
     * tabs and products loading.
     */
    fun initialState(): HomeProductCarouselViewState {
        return if (isNewCarouselEnabled) {
            HomeProductCarouselViewState(
                newProductCarouselViewState = NewProductCarouselViewState(
                    isLoading = true,
                )
            )
        } else {
            HomeProductCarouselViewState(
                tabsProductCarouselViewState = ProductPodCarouselViewState(
                    isLoadingTabs = true,
                    isLoadingProducts = true,
                )
            )
        }
    }

    /**
     * Ignores the toggle and drops any tabs state. With shouldLoadProducts false, content comes
     * from carouselType while the previous products stay visible.
     */
    fun withLoadingProducts(
        previousProducts: kotlinx.collections.immutable.ImmutableList<UiProductPod>,
        carouselType: CarouselTab,
        shouldLoadProducts: Boolean,
    ): HomeProductCarouselViewState {
        return HomeProductCarouselViewState(
            newProductCarouselViewState = NewProductCarouselViewState(
                isLoading = shouldLoadProducts,
                content = ProductCarouselContent.forType(
                    isLoading = shouldLoadProducts,
                    type = carouselType,
                ),
                productsToDisplay = previousProducts,
            )
        )
    }

    fun withTabsAndProducts(
        currentSelectedTabId: String?,
        carouselTabs: List<ProductCarouselTab>,
        previousProducts: List<UiProductPod>,
        shouldLoadProducts: Boolean,
    ): HomeProductCarouselViewState {
        // Builds only the tabs state. isLoadingProducts follows shouldLoadProducts.
        return HomeProductCarouselViewState(
            tabsProductCarouselViewState = ProductPodCarouselViewState.create(
                id = 1,
                title = StringContent.Resources(R.string.product_pod_carousel_title),
                headingStyle = CarouselHeadingStyle.DefaultHeadingStyle,
                tabs = carouselTabs,
                productPods = previousProducts,
                selectedCategoryId = currentSelectedTabId,
                backgroundColor = null,
                imageUrl = null,
                supportSingleTab = true,
                primaryColor = null,
                copyMode = null,
            ).copy(isLoadingProducts = shouldLoadProducts)
        )
    }

    /**
     * Products are mapped to listings once and shared by both branches.
     */
    fun withProductsLoaded(
        previousState: HomeProductCarouselViewState,
        carouselType: CarouselTab?,
        products: List<Product>,
    ): HomeProductCarouselViewState {
        val productsToDisplay = products.toProductListings()
        // With the toggle on, carouselType must be non-null, or the !! throws
        // NullPointerException.
        return if (isNewCarouselEnabled) {
            val newProductCarouselViewState = NewProductCarouselViewState(
                isLoading = false,
                content = ProductCarouselContent.forType(
                    isLoading = false,
                    type = carouselType!!,
                ),
                productsToDisplay = productsToDisplay,
            )
            previousState.copy(newProductCarouselViewState = newProductCarouselViewState)
        } else {
            // A null tabs state stays null, so products arriving before the tabs are dropped.
            val tabsProductCarouselViewState = previousState.tabsProductCarouselViewState
            previousState.copy(tabsProductCarouselViewState = tabsProductCarouselViewState?.withProductsLoaded(productsToDisplay = productsToDisplay))
        }
    }

    /**
     * Tab selection applies only to the tabbed carousel. With the toggle on, the state is returned
     * unchanged.
     */
    fun selectTab(previousState: HomeProductCarouselViewState, tabId: String): HomeProductCarouselViewState {
        if (isNewCarouselEnabled) {
            return previousState
        }

        // Shows a loading state with no products for the new tab until withProductsLoaded fills
        // it. The new carousel field is reset to null.
        return HomeProductCarouselViewState(
            tabsProductCarouselViewState = previousState.tabsProductCarouselViewState?.copy(
                isLoadingProducts = true,
                selectedTabId = tabId,
                productsToDisplay = app.persistent.persistentListOf(),
            )
        )
    }
}
