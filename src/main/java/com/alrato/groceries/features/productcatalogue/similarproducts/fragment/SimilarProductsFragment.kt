/*
 * Shows the similar-products screen: this fragment styles the status bar and toolbar, then hosts a
 * child product list in its own container. The list is configured from this fragment's arguments
 * and the category id held by the view model. setupLayout runs the inset, status bar and toolbar
 * setup, attaches the list, and finally resets the view model's search state. The fragment also
 * serves as the list's SearchResultsView, supplying the navigation actions that lead from this
 * screen to promotion, meal deal and, when enabled, product screens.
 */
package com.alrato.groceries.features.productcatalogue.similarproducts.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.alrato.groceries.features.productcatalogue.similarproducts.fragment.HiltSimilarProductsFragment as BaseBindingFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import app.databinding.SimilarProductsBinding
import androidx.core.view.isVisible
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setStatusBarMode
import navigation.NavigationDestination
import productlist.ProductListFragment
import productlist.SearchResultsView
import app.features.flags.SearchCategoryViewModel

class SimilarProductsFragment :
    BaseBindingFragment<SimilarProductsBinding>(),
    SearchResultsView {

    /**
     * Scoped to this fragment via viewModels; it supplies the category id, the feature flag and
     * the search reset used below.
     */
    private val viewModel by viewModels<SearchCategoryViewModel>()

    private fun addProductListFragment() {
        // Looking up by tag first reuses a child the fragment manager restored after recreation,
        // so a second list is not built.
        var productListFragment = childFragmentManager.findFragmentByTag(PRODUCT_LIST_FRAGMENT_TAG)
        // A missing arguments bundle or a missing key both yield false.
        val isSimplifiedVersion = arguments?.getBoolean(IS_SIMPLIFIED_VERSION) ?: false
        val isForgottenFavouritesFlow = arguments?.getBoolean(IS_FORGOTTEN_FAVOURITES_FLOW) ?: false
        if (productListFragment == null) {
            productListFragment = ProductListFragment.Factory(
                analyticsScreen = screenName,
                categoryId = viewModel.categoryId,
                screenType = ProductListScreenType.SimilarProducts,
                isForgottenFavouritesFlow = isForgottenFavouritesFlow,
                isSimplifiedFlow = isSimplifiedVersion
            )
        }

        // An already attached list is left untouched, so repeated layout setup does not replace it
        // with itself.
        if (productListFragment.isAdded) return

        // The list is registered under the tag, so the lookup above finds it on the next setup.
        childFragmentManager.beginTransaction()
            .apply {
                replace(
                    binding.productListContainer.id,
                    productListFragment,
                    PRODUCT_LIST_FRAGMENT_TAG
                )
            }
            .commit()
    }

    private fun setupInsets() = with(binding) {
        root.applyStatusBarPadding()
    }

    private fun setupStatusBar() = with(requireActivity()) {
        window.setStatusBarMode(true, -1)
    }

    private fun setupToolbar() = with(binding.toolbarContainer) {
        toolbar.setNavigationContentDescription(R.string.acc_navigate_up)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            // Falls back to the activity's back handling when navigation fails or has nothing to pop
            val navigatedBack = runCatching { findNavController().popBackStack() }.getOrDefault(false)
            if (!navigatedBack) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        titleView.setText(R.string.similar_items)
    }

    override fun onComplete() {

    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupStatusBar()
        setupToolbar()

        addProductListFragment()
        // Runs on every layout setup, after the list transaction has been committed.
        viewModel.resetSearch()
    }

    /**
     * Maps target screen ids to actions that start from similar_products_screen. The promotion,
     * meal deal and meal deals landing entries are always present. The product_screen entry is
     * added only when the feature flag is on and the host activity is a Navigator.
     */
    override fun getSearchTabs(): Map<Int, NavigationDestination> {
            val destinations = mutableMapOf<Int, NavigationDestination>(
                R.id.promotion_screen to NavigationDestination.NavigationAction(
                    R.id.similar_products_screen,
                    R.id.navigate_from_similar_products_to_promotion
                ),
                R.id.meal_deal_screen to NavigationDestination.NavigationAction(
                    R.id.similar_products_screen,
                    R.id.navigate_from_similar_products_to_meal_deal
                ),
                R.id.meal_deals_landing_screen to NavigationDestination.NavigationAction(
                    R.id.similar_products_screen,
                    R.id.navigate_from_similar_products_to_meal_deals_landing
                )
            )
            if (viewModel.isFeatureEnabled && requireActivity() is Navigator) {
                destinations[R.id.product_screen] = NavigationDestination.NavigationAction(
                    R.id.similar_products_screen,
                    R.id.navigate_to_product_screen
                )
            }
            return destinations
        }

    /**
     * Passing false hides the app bar with GONE, so it takes no layout space; true shows it again.
     */
    fun onAppBarVisibilityChanged(isVisible: Boolean) {
        binding.appBar.isVisible = isVisible
    }

    override val screenName: FirebaseScreen.SimilarProducts
        get() = FirebaseScreen.SimilarProducts

    override fun getViewModelClass(): Class<out ViewModel> = SearchCategoryViewModel::class.java

    override fun getStoreOwner(): SimilarProductsFragment = this

    override val logTag: String
        get() = "SimilarProductsFragment"

    override fun setupBinding(): SimilarProductsBinding = SimilarProductsBinding.inflate(layoutInflater)

    companion object {
        // Shared by the lookup and the replace call, so the two must stay identical.
        private const val PRODUCT_LIST_FRAGMENT_TAG = "ProductListFragment"
        // Argument keys read in addProductListFragment; each is treated as false when absent.
        private const val IS_SIMPLIFIED_VERSION = "is_simplified_version"
        private const val IS_FORGOTTEN_FAVOURITES_FLOW = "is_forgotten_favourites_flow"
    }

    /**
     * Always reports enabled, regardless of state.
     */
    override fun isEnabled(): Boolean = true
}
