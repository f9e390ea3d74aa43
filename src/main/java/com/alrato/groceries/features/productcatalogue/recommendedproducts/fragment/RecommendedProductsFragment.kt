/*
 * Shows a recommended-products screen that hosts a ProductListFragment child and sets up its
 * SearchResultsViewModel from the "from_carousel" argument. setupLayout applies insets, the status
 * bar and the toolbar, attaches the child list, and then tells the view model whether trending
 * mode applies. getSearchTabs maps destination ids to navigation actions leaving this screen. The
 * argument must name a RecommendationType constant, because both setupToolbar and setupLayout
 * parse it with valueOf.
 */
package com.alrato.groceries.features.productcatalogue.recommendedproducts.fragment

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import app.databinding.RecommendedProductsBinding
import app.snackbar.helpers.StatusBarStyle.setStatusBarMode
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setElevationEnabled
import navigation.NavigationDestination
import productlist.ProductListFragment
import productlist.ProductListFragment.RecommendationType
import productlist.SearchResultsView
import renrevex.RenreVexBaseFragment
import app.search.paging.SearchResultsViewModel

class RecommendedProductsFragment :
    RenreVexBaseFragment<RecommendedProductsBinding>(),
    SearchResultsView {

    private val viewModel by viewModels<SearchResultsViewModel>()

    /**
     * Empty when there are no arguments or the key is absent. RecommendationType.valueOf throws
     * IllegalArgumentException on an empty or unknown string, so a constant name such as
     * "TRENDING" has to be passed.
     */
    private val fromCarousel: String
        get() = arguments?.getString("from_carousel").orEmpty()

    override val logTag: String
        get() = "RecommendedProductsFragment"
    override val screenName: FirebaseScreen.ChosenForYou
        get() = FirebaseScreen.ChosenForYou
    override fun getViewModelClass() = SearchResultsViewModel::class.java
    override fun isEnabled(): Boolean = true

    override fun setupBinding() = RecommendedProductsBinding.inflate(layoutInflater)
    override fun getStoreOwner(): RecommendedProductsFragment = this

    /**
     * Each key is a target destination id, and each value is the action from
     * recommended_products_screen to that target. The meal deals landing entry passes the same two
     * ids positionally, in the same order.
     */
    override fun getSearchTabs(): Map<Int, NavigationDestination> = mutableMapOf<Int, NavigationDestination>().apply {
        put(
            R.id.promotion_screen,
            NavigationDestination.NavigationAction(
                currentDestinationId = R.id.recommended_products_screen,
                actionId = R.id.navigate_from_recommended_products_to_promotion,
            ),
        )
        put(
            R.id.meal_deal_screen,
            NavigationDestination.NavigationAction(
                currentDestinationId = R.id.recommended_products_screen,
                actionId = R.id.navigate_from_recommended_products_to_meal_deal,
            ),
        )
        put(
            R.id.meal_deals_landing_screen,
            NavigationDestination.NavigationAction(
                R.id.recommended_products_screen,
                R.id.navigate_from_recommended_products_to_meal_deals_landing,
            ),
        )

        // Category and product routes exist only when multi-search is enabled and the host
        // activity is a Navigator. Otherwise those ids have no entry in the map.
        if (viewModel.isMultiSearchEnabled() && requireActivity() is Navigator) {
            put(
                R.id.category_screen,
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.recommended_products_screen,
                    actionId = R.id.navigate_to_category_screen,
                ),
            )
            put(
                R.id.product_screen,
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.recommended_products_screen,
                    actionId = R.id.navigate_to_product_screen,
                ),
            )
        }
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupStatusBar()
        setupToolbar()
        addProductListFragment()
        // For example, "TRENDING" gives true and "CHOSEN_FOR_YOU" gives false.
        val isTrending = RecommendationType.valueOf(fromCarousel) == RecommendationType.TRENDING
        viewModel.updateSearchMode(isTrending)
    }

    /**
     * The SearchResultsView completion callback does nothing on this screen.
     */
    override fun onComplete() = Unit

    /**
     * Apply window inset paddings to layout
     */
    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    /**
     * Setup statusbar colors
     */
    private fun setupStatusBar() {
        setStatusBarMode(requireActivity().window, true, -1)
    }

    /**
     * Setup toolbar navigation and title
     */
    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            toolbar.setNavigationContentDescription(R.string.acc_navigate_up)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener {
                // Up navigation goes through the activity's back dispatcher, so any registered
                // back callbacks handle it just as they handle system back.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            val recommendationType = RecommendationType.valueOf(fromCarousel)
            // This when is exhaustive over the two constants, so a new RecommendationType needs a
            // title branch here.
            val resourceId = when (recommendationType) {
                RecommendationType.CHOSEN_FOR_YOU -> R.string.recommended_products
                RecommendationType.TRENDING -> R.string.search_no_results_trending_carousel_title
            }
            titleView.setText(resourceId)
        }
    }

    private fun addProductListFragment() {
        val supportFragmentManager = childFragmentManager
        // After recreation the child fragment manager restores the list, which is found by its
        // tag. Otherwise a new one is built with this screen's analytics screen and the
        // RecommendedProducts type.
        val productListFragment = supportFragmentManager
            .findFragmentByTag("ProductListFragment")
            ?: ProductListFragment.Factory(
                analyticsScreen = screenName,
                screenType = ProductListScreenType.RecommendedProducts,
            )

        // add fragment if not exists
        if (!productListFragment.isAdded) {
            // Only a newly built fragment is committed. A restored one is already added, so it is
            // not replaced a second time.
            supportFragmentManager.commit {
                replace(
                    binding.productListContainer.id,
                    productListFragment,
                    "ProductListFragment",
                )
            }
        }
    }

    /**
     * Toggles the app bar elevation with the visibility flag that the list reports.
     */
    override fun setVisible(isVisible: Boolean) {
        binding.appBarLayout.setElevationEnabled(isVisible)
    }

    companion object
}
