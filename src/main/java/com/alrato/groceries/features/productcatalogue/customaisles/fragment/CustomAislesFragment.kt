/*
 * Shows a custom-aisle browse screen: a product-list child fragment placed under a coloured
 * header. setupLayout runs the base layout setup first, then colours the header, then attaches the
 * product list. Titles are not set during setup; they arrive later through setTitle2, which pairs
 * the view model's category name with the given subtitle. The view model is scoped to this
 * fragment, and getSearchTabs maps destination ids to navigation actions that start from the
 * custom aisles screen.
 */
package com.alrato.groceries.features.productcatalogue.customaisles.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import categoryproducts.CategoryProductsContract
import categoryproducts.CategoryProductsViewModel
import category.state.CategoryTitlesViewState
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.ui.utils.StringContent
import colors.resolveColor
import navigation.NavigationDestination
import productlist.EntertainingSearchView as ProductList
import productlist.ProductListFragment
import app.home.config.CategoryTaxonomyResolver

class CustomAislesFragment : CustomAislesFragmentBase() {

    /**
     * Created per fragment by viewModels(), which matches getStoreOwner returning this and
     * getViewModelClass naming the same class.
     */
    override val viewModel: CategoryProductsViewModel by viewModels()

    override fun getViewModelClass(): Class<out ViewModel> = CategoryProductsViewModel::class.java

    override fun setTitle2(title: String?) {
        // The first title always comes from the view model's category name; a null subtitle is
        // passed on as empty text.
        updateTitles(StringContent.Text(viewModel.getCategoryName()), StringContent.Text(title ?: ""))
    }

    override fun getLogTag(): String = "CustomAislesFragment"

    protected val screenType: ProductListScreenType.CustomAisles
        get() = ProductListScreenType.CustomAisles

    private fun loadProductList() {
        // Looks for an existing child tagged "ProductListFragment", such as one the child fragment
        // manager restored. If none is found, it builds a new one with the custom-aisle analytics
        // screen and screen type.
        val productList = childFragmentManager.findFragmentByTag("ProductListFragment") as ProductList<*>?
            ?: ProductListFragment.Factory(
                analyticsScreen = FirebaseScreen.BrowseCustomAisle,
                screenType = screenType,
            )
        val productListFragment = productList as Fragment
        // Don't reload product list fragment if it already exists
        if (productListFragment.isAdded) return

        // The same tag is used here so the lookup above finds this fragment on later calls.
        childFragmentManager.commit {
            replace(binding.productListContainer.id, productListFragment, "ProductListFragment")
        }
    }

    /**
     * View state updates are ignored on this screen.
     */
    override fun updateViewState(viewState: CategoryTitlesViewState) {}

    private fun setupHeader() {
        // The header's background; its titles come with the product list's results (setTitle2).
        binding.categoryImage.setBackgroundColor(requireContext().resolveColor(com.alrato.groceries.R.color.wSquidInk))
    }

    /**
     * This screen supplies no header view; its header is only the coloured image background.
     */
    override fun getHeaderView(): CategoryTaxonomyResolver? = null

    /**
     * The header and product list are set up after the base layout, and in that order.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupHeader()
        loadProductList()
    }

    override fun getSearchTabs(): Map<Int, NavigationDestination> {
            // These three destinations are always present, and each is reached by its own action
            // from the custom aisles screen.
            val tabs = mutableMapOf<Int, NavigationDestination>(
                com.alrato.groceries.R.id.promotion_screen to NavigationDestination.Action(
                    com.alrato.groceries.R.id.custom_aisles_screen,
                    com.alrato.groceries.R.id.navigate_from_custom_aisle_to_promotion,
                ),
                com.alrato.groceries.R.id.meal_deal_screen to NavigationDestination.Action(
                    com.alrato.groceries.R.id.custom_aisles_screen,
                    com.alrato.groceries.R.id.navigate_from_custom_aisle_to_meal_deal,
                ),
                com.alrato.groceries.R.id.meal_deals_landing_screen to NavigationDestination.Action(
                    com.alrato.groceries.R.id.custom_aisles_screen,
                    com.alrato.groceries.R.id.navigate_from_custom_aisle_to_meal_deal_landing,
                ),
            )
            // The product screen destination is included only if the view model reports loading
            // when this map is built.
            if (viewModel.isLoading()) {
                tabs[com.alrato.groceries.R.id.product_screen] = NavigationDestination.Action(
                    com.alrato.groceries.R.id.custom_aisles_screen,
                    com.alrato.groceries.R.id.navigate_to_product_screen,
                )
            }
            return tabs
        }

    /**
     * Any view models that are looked up through this owner share this fragment's store.
     */
    override fun getStoreOwner(): ViewModelStoreOwner = this
}
