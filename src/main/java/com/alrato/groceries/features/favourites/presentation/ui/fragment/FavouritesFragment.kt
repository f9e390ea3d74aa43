/*
 * Hosts the favourites screen. Three Compose areas (header, sort/filter bar and main content) each
 * render the view model's screenState, and a child product-list fragment is placed in bottomFrame.
 * On layout setup the fragment restores the saved category tab, reads one-shot activity intent
 * extras and attaches the product list. On view binding it collects screen state, view effects and
 * app-wide messages while the view is at least STARTED. The intent extras are removed when the
 * view is destroyed, and handleScreenState and onViewEffect need productListFragment to be
 * assigned before any state arrives.
 */
package com.alrato.groceries.features.favourites.presentation.ui.fragment

import app.navigation3.LoginNavigator
import app.navigation3.RegistrationNavigator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import favourites.state.FavouritesScreenState
import com.alrato.groceries.features.favourites.presentation.model.FavouritesViewEffect
import com.alrato.groceries.features.home.activities.HomeScreenPresenter
import com.alrato.groceries.features.search.dialogs.model.SortMap
import productlist.ProductListFragment
import productlist.EntertainingSearchView
import productlist.SearchResultsView
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams as ProductsParams
import favourites.presentation.ui.ContentScreen
import favourites.presentation.ui.FavouritesHeader
import favourites.presentation.ui.SortFilterBar
import app.databinding.FavouritesFragmentBinding
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.setElevationEnabled
import app.snackbar.helpers.setStatusBarMode
import favourites.FavouritesFragmentContract
import com.alrato.core.fragments.BaseFragment
import home.HomeActivityViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import messages.MessageState
import navigation.NavigationDestination
import app.search.sort.SearchSortDialogFragment
import app.search.sort.SearchSortListener
import theme.AppTheme
import com.alrato.groceries.features.favourites.viewmodel.FavouritesViewModel
import app.view.setGone
import app.view.setVisible

class FavouritesFragment :
    FavouritesFragmentBase<FavouritesFragmentBinding>(),
    SearchSortListener,
    SearchResultsView {
    /**
     * Scoped to this fragment but typed as the contract interface, so only contract members are
     * used here; getViewModelClass must name the same FavouritesViewModel class.
     */
    private val favouritesViewModel: FavouritesFragmentContract.ViewModel<ProductsParams.Favourite>
        by viewModels<FavouritesViewModel>()
    /**
     * Activity-scoped, so this instance is shared with the host activity and with other fragments
     * that ask for it there.
     */
    private val activityViewModel: HomeScreenPresenter by activityViewModels<HomeActivityViewModel>()

    override fun getViewModelClass(): Class<out ViewModel> = FavouritesViewModel::class.java

    override val logTag: String = "FavouritesFragment"

    override val screenName: FirebaseScreen.Favourites = FirebaseScreen.Favourites

    override fun isEnabled(): Boolean = true

    /**
     * Returns no tabs while the view model reports no results. Otherwise each key is a target
     * destination id and each value is the navigation action from the favourites screen, e.g.
     * R.id.product_screen maps to navigate_to_product_screen. Only the recommended-products entry
     * uses a favourites-specific action id.
     */
    override fun getSearchTabs(): Map<Int, NavigationDestination> {
        if (!favouritesViewModel.hasResults()) return emptyMap()

        return mapOf(
            R.id.promotion_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_to_promotion_screen,
                ),
            R.id.meal_deal_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_to_meal_deal_screen,
                ),
            R.id.meal_deals_landing_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_to_meal_deals_landing_screen,
                ),
            R.id.category_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_to_category_screen,
                ),
            R.id.similar_products_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_to_similar_products_screen,
                ),
            R.id.recommended_products_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_from_favourites_to_recommended_products_screen,
                ),
            R.id.product_screen to
                NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.favourites_screen,
                    actionId = R.id.navigate_to_product_screen,
                ),
        )
    }

    /**
     * Set in onFragAttach and cleared in onFragDetach, so callers use a safe call and do nothing
     * while detached.
     */
    private var activityView: FavouritesFragmentContract.ActivityView? = null

    /**
     * Assigned in setupProductListFragment; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productListFragment: EntertainingSearchView<ProductsParams.Favourite>

    /**
     * Each of the three ComposeViews collects the same screenState on its own with lifecycle
     * awareness, and each is disposed when its lifecycle is destroyed. Callbacks are passed as
     * function references into this fragment.
     */
    override fun setupBinding(): FavouritesFragmentBinding =
        FavouritesFragmentBinding.inflate(layoutInflater).apply {
            // Header
            topCompose.apply {
                setDisposeOnLifecycleDestroyed()
                setContent {
                    AppTheme {
                        FavouritesHeader(
                            state = favouritesViewModel.screenState.collectAsStateWithLifecycle().value,
                            onTrolleyIconClicked = ::navigateToTrolley,
                            onCategoryTabClick = ::onCategorySelected,
                        )
                    }
                }
            }

            // Sort bar
            bottomCompose.apply {
                setDisposeOnLifecycleDestroyed()
                setContent {
                    AppTheme {
                        SortFilterBar(
                            state = favouritesViewModel.screenState.collectAsStateWithLifecycle().value,
                            onSortClicked = ::showSortDialog,
                            onFilterClicked = ::setFilters,
                        )
                    }
                }
            }

            // Main content
            sideCompose.apply {
                setDisposeOnLifecycleDestroyed()
                setContent {
                    AppTheme {
                        ContentScreen(
                            state = favouritesViewModel.screenState.collectAsStateWithLifecycle().value,
                            refreshData = ::refreshData,
                            onSignInClick = ::onSignInButtonClicked,
                            onCreateAccountClick = ::onCreateAccountClicked,
                        )
                    }
                }
            }
        }

    /**
     * Called by the sort dialog with the user's choice; the view model applies the new ordering.
     */
    override fun onSortSelected(selectedSortBy: SortBy) {
        favouritesViewModel.updateSortBy(selectedSortBy)
    }

    fun onSortDialogDismissed() {
        // No action needed.
    }

    /**
     * The app bar is expanded before the tab change so the header is fully visible when the new
     * category loads.
     */
    private fun onCategorySelected(categoryTab: CategoryTab) {
        binding.appBar.setExpanded(true)
        favouritesViewModel.selectCategoryTab(categoryTab)
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupStatusBar() {
        // Dark status-bar text is reapplied on every resume, because another screen may have
        // changed the window's mode while this one was paused.
        requireActivity().window.setStatusBarMode(darkText = true, -1)
    }

    /**
     * The extra defaults to false, so the empty state is forced only when the activity was started
     * with the flag explicitly set to true.
     */
    private fun handleWidgetViewAllClick() {
        val isFilterIntent =
            requireActivity().intent
                .getBooleanExtra("is_widget_view_all_click", false)

        if (isFilterIntent) {
            favouritesViewModel.showEmptyState()
        }
    }

    /**
     * From API 33 the typed getter is used; older versions use the deprecated untyped getter with
     * a safe cast. Both paths give null when the extra is absent or of another type, and the
     * method then returns null.
     */
    private fun getFindingMethodName(): String? {
        val intent = requireActivity().intent
        val findingMethod =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "finding_method",
                    FindingMethod::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("finding_method") as? FindingMethod
            }

        return findingMethod?.value
    }

    /**
     * A host activity that does not implement the contract fails fast at attach time instead of
     * silently losing reload requests.
     */
    override fun onFragAttach(context: Context) {
        if (context is FavouritesFragmentContract.ActivityView) {
            activityView = context
        } else {
            throw IllegalStateException("Context must implement FavouritesFragmentContract.ActivityView")
        }
    }

    override fun onFragDetach() {
        activityView = null
    }

    /**
     * The extras live on the activity's intent, which outlives this view. Removing them stops a
     * later setupLayout from applying the widget empty state, finding method or offer filter
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(requireActivity().intent) {
            removeExtra("finding_method")
            removeExtra("is_widget_view_all_click")
            removeExtra("onOffer")
        }
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
    }

    /**
     * Only a non-null tab is written; setupLayout reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        favouritesViewModel.getSelectedCategoryTab()?.let {
            outState.putParcelable(KEY_SELECTED_CATEGORY_TAB, it)
        }
    }

    /**
     * Results are cleared before collection starts. repeatOnLifecycle cancels all three collectors
     * when the view drops below STARTED and restarts them on return. Every message emission
     * triggers a refresh, whatever its content.
     */
    override fun setupUiBindings() {
        favouritesViewModel.clearResults()
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    favouritesViewModel.screenState.collect(::handleScreenState)
                }
                launch {
                    favouritesViewModel.viewEffects.collect(::onViewEffect)
                }
                launch {
                    MessageState.messages.collect {
                        refreshData()
                    }
                }
            }
        }
    }

    /**
     * A logged-out state is checked first and returns early, so the error branches below only
     * apply to logged-in users. hasError is tested before isNetworkError, so a state with both set
     * refreshes the list and hides bottomFrame.
     */
    private fun handleScreenState(screenState: FavouritesScreenState) {
        if (!screenState.isLoggedIn) {
            productListFragment.refreshResults()
            binding.bottomFrame.setGone()
            return
        }

        when {
            screenState.hasError -> {
                productListFragment.refreshResults()
                binding.bottomFrame.setGone()
            }

            screenState.isNetworkError -> {
                val showError = screenState.hasError
                if (showError) {
                    binding.bottomFrame.setVisible()
                } else {
                    binding.bottomFrame.setVisible()
                }
            }

            else -> {
                binding.bottomFrame.setVisible()
                binding.contentLayout.setVisible()
            }
        }
    }

    /**
     * Visibility of the search results is expressed only as app-bar elevation; no view is hidden
     * here.
     */
    override fun setVisible(isVisible: Boolean) {
        binding.appBar.setElevationEnabled(isVisible)
    }

    /**
     * The fragment itself is the store owner, so view models requested through it share this
     * fragment's scope.
     */
    override fun getStoreOwner(): ViewModelStoreOwner = this

    override fun onComplete() {}

    /**
     * Called from the content screen, from the message collector and from the host.
     */
    fun refreshData() {
        favouritesViewModel.refresh()
    }

    /**
     * ScrollToTop is the only effect handled; it resets the child list's search, and any other
     * effect is ignored.
     */
    private fun onViewEffect(viewEffect: FavouritesViewEffect) {
        if (viewEffect is FavouritesViewEffect.ScrollToTop) {
            productListFragment.resetSearch()
        }
    }

    /**
     * No dialog opens while selectedSort is null. The tag lets childFragmentManager keep the
     * dialog across recreation.
     */
    private fun showSortDialog() {
        favouritesViewModel.selectedSort?.let {
            SearchSortDialogFragment
                .newInstance(getString(R.string.search_sort_title), it, SortMap.Favourites)
                .show(childFragmentManager, "SearchSortDialogFragment")
        }
    }

    /**
     * The integer is passed to the view model unchanged; applyOfferFilter uses 1 for on-offer and
     * 0 otherwise.
     */
    private fun setFilters(resultFilter: Int) {
        favouritesViewModel.selectResult(resultFilter)
    }

    /**
     * After recreation the child fragment is found by its tag and reused, so the Factory only runs
     * on first creation. The finding method is read from the intent at that moment.
     */
    private fun setupProductListFragment() {
        val fragment =
            childFragmentManager.findFragmentByTag(FRAG_TAG_PRODUCT_LIST) as? ProductListFragment
                ?: ProductListFragment.Factory(
                    analyticsScreen = screenName,
                    findingMethod = getFindingMethodName(),
                    screenType = ProductListScreenType.Favourites,
                )
        productListFragment = fragment as EntertainingSearchView<ProductsParams.Favourite>

        // A reused fragment is already added, so the replace transaction runs only for a newly
        // built one and no duplicate is attached to bottomFrame.
        if (!fragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .replace(binding.bottomFrame.id, fragment, FRAG_TAG_PRODUCT_LIST)
                .commit()
        }
    }

    /**
     * parseBoolean gives true only for "true" in any letter case, and false for null. For example,
     * "TRUE" selects filter 1, while a missing extra selects 0. A filter is applied on every
     * layout setup either way.
     */
    private fun applyOfferFilter() =
        run {
            val onOffer =
                java.lang.Boolean.parseBoolean(
                    requireActivity().intent.getStringExtra("onOffer"),
                )
            setFilters(if (onOffer) 1 else 0)
        }

    /**
     * Order matters here. The saved tab is restored first, then the widget flag is handled, then
     * productListFragment is assigned before the offer filter is applied through the view model.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()

        val savedTab =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState?.getParcelable(KEY_SELECTED_CATEGORY_TAB, CategoryTab::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState?.getParcelable<Parcelable>(KEY_SELECTED_CATEGORY_TAB) as? CategoryTab
            }
        savedTab?.let { favouritesViewModel.selectCategoryTab(it) }

        handleWidgetViewAllClick()
        setupProductListFragment()
        applyOfferFilter()
    }

    /**
     * The activity view model is told about the click before login starts. Its permission check
     * supplies the isOAuthEnabled flag.
     */
    private fun onSignInButtonClicked() {
        activityViewModel.onSignInClick()
        LoginNavigator(
            requireActivity(),
            isOAuthEnabled = activityViewModel.isLocationPermissionGranted(),
        ).navigate()
    }

    /**
     * Same sequence as sign-in, but opens registration.
     */
    private fun onCreateAccountClicked() {
        activityViewModel.onCreateAccountClick()
        RegistrationNavigator(
            requireActivity(),
            isOAuthEnabled = activityViewModel.isLocationPermissionGranted(),
        ).open()
    }

    /**
     * The view model is notified first, then the host activity is asked to reload; nothing reloads
     * if the fragment is detached.
     */
    private fun navigateToTrolley() {
        favouritesViewModel.onGoToOnboardingClick()
        activityView?.reload()
    }

    companion object {
        /**
         * Bundle key used by both onSaveInstanceState and setupLayout.
         */
        private const val KEY_SELECTED_CATEGORY_TAB = "selected_category_tab"
        /**
         * Tag shared by the lookup and the replace transaction, so a recreated fragment can find
         * its existing child.
         */
        private const val FRAG_TAG_PRODUCT_LIST = "ProductListFragment"

        fun createFragment(): FavouritesFragment = FavouritesFragment()
    }
}
