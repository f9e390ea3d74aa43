/*
 * Hosts the Compose browse screen and turns its clicks into navigation. setupLayout builds a
 * ComposeView whose content collects the view model's state and passes each click to a handler
 * here. Most handlers first report the click to the view model (tracking, openCategory and
 * similar), then check isFeatureEnabled: when it is true they navigate inside the nav graph from
 * R.id.browse_screen with navigateToTab, otherwise they start a standalone navigator or launcher.
 * Data is requested on each onStart, and again with getData(true) whenever
 * MessageState.lifecycleEvent emits ON_START.
 */
package com.alrato.groceries.features.productcatalogue.browse.groceries.fragment

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.category.navigation.CategoryCatalogueLauncher
import app.classifications.BrowseClassifications
import app.databinding.common.ComposeFragmentBinding
import app.navigation4.AppDeepLinks as AlratoDeepLinks
import com.alrato.core.fragments.viewLifecycleScope
import app.extensions2.navigateWithSelectedTab as navigateToTab
import valvolin.HiltBrowseFragment
import app.torroza.ZendaZaLandingLauncher
import app.navigation.DeepLinkLauncher
import app.navigation3.CategoryProductsNavigator
import app.navigation3.LoginNavigator
import app.navigation3.OffersNavigator
import app.navigation3.RecipesNavigator
import app.navigation3.SearchNavigator2 as SearchNavigator
import app.orders2.OffersNavigator as OrdersOffersNavigator
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.setStatusBarMode
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.browse3.BrowseCellAction
import app.browse3.BrowseActionDefaults as BrowseShortcutAction
import com.alrato.groceries.features.productcatalogue.browse.groceries.viewmodel.BrowseFragmentContract
import app.browse.BrowseViewModel
import app.browse.BrowseViewModelApi
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import messages.MessageState
import productcatalogue.browse.ui.BrowseScreen

internal class BrowseFragment : HiltBrowseFragment<ComposeFragmentBinding>() {

    companion object {
        fun create(): BrowseFragment {
            return BrowseFragment()
        }
    }

    /**
     * Created lazily by the viewModels delegate and scoped to this fragment, so it survives
     * configuration changes; it is used only through the BrowseViewModelApi interface.
     */
    private val viewModelDependency: BrowseViewModelApi by viewModels<BrowseViewModel>()

    override val logTag: String
        get() = "BrowseFragment"

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.Browse

    /**
     * The superclass runs first, then insets are applied to the root view before the Compose
     * content is set.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        binding.composeView.setFitsSystemWindows(true)
        setupUi(binding.composeView)
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, so state changes made while the fragment is stopped appear on its next
                // start.
                val browseState by this.viewModelDependency.state.collectAsStateWithLifecycle()
                BrowseScreen(
                    state = browseState,
                    onTrolleyIconClick = {
                        onTrolleyIconClick()
                    },
                    onCategoryCellClick = { cellAction -> onCategoryCellClick(cellAction) },
                    onShortcutClick = { shortcutAction ->
                        onShortcutClick(shortcutAction)
                    },
                    onRetryClick = {
                        viewModelDependency.getData()
                    },
                    onSearchBarClick = { onSearchBarClick() },
                    getImageSetup = { params ->
                        viewModelDependency.createProductPager(params)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from any screen opened from here, so the browse
        // data is requested each time the fragment becomes visible.
        viewModelDependency.getData()
    }

    override fun onResume() {
        super.onResume()
        configureStatusBar()
    }

    private fun configureStatusBar() {
        // The window belongs to the activity, so a status bar mode set by another screen would
        // stay in place until this resume sets it again.
        requireActivity().window.setStatusBarMode(darkText = true, -1)
    }

    override fun setupUiBindings() {
        super.setupUiBindings()

        viewLifecycleScope.launch {
            // CREATED keeps the collector running while the view exists, including while it is
            // stopped, and cancels it when the view is destroyed. These events come from
            // MessageState, not from this fragment's own onStart, so one start can lead to both
            // getData() and getData(true).
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Refresh whenever the refreshable content reports ON_START
                MessageState.lifecycleEvent
                    .filter { it == Lifecycle.Event.ON_START }
                    .collect {
                        viewModelDependency.getData(true)
                    }
            }
        }
    }

    override fun setupBinding(): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Fallback for classificationSelected when isFeatureEnabled is false: it opens the shopping
     * list deep link through DeepLinkLauncher.
     */
    private fun openExternalLink() {
        DeepLinkLauncher(
            context = requireContext(),
            deepLink = AlratoDeepLinks().shoppingList(),
        ).launch()
    }

    /**
     * Reached only from the feature-enabled branch of classificationSelected. Signed-out users are
     * sent to login, with the OAuth flag taken from isFenneLixEnabled, and signed-in users go to
     * the shopping list tab.
     */
    private fun navigateToShoppingListOrSignIn() {
        if (!viewModelDependency.isAuthenticated()) {
            LoginNavigator(
                activity = requireActivity(),
                isOAuthEnabled = viewModelDependency.isFenneLixEnabled()
            ).navigate()
        } else {
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_shopping_list_screen
            )
        }
    }

    private fun onCategoryCellClick(cellAction: BrowseCellAction) {
        // The name is resolved against Resources, not a Context, and this one title feeds the
        // tracking and navigation of every branch below.
        val context = resources
        val titleString = cellAction.name.resolve(context)
        when (cellAction) {
            is BrowseCellAction.Categories -> {
                navigateToCategories(titleString, cellAction)
            }

            is BrowseCellAction.Entertaining -> {
                navigateToEntertaining(titleString)
            }

            is BrowseCellAction.ZendaZa -> {
                navigateToZendaZa(titleString)
            }

            is BrowseCellAction.Offers -> {
                navigateToOffers(titleString)
            }

            is BrowseCellAction.LandingScreen -> {
                navigateToLanding(titleString, cellAction)
            }

            is BrowseCellAction.Category -> {
                // No action for this cell type
            }
        }
    }

    /**
     * The search click is reported before the branch, so it is recorded whichever route follows.
     */
    private fun onSearchBarClick() {
        viewModelDependency.onSearchBarClicked()
        if (viewModelDependency.isFeatureEnabled()) {
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_search_screen
            )
        } else {
            SearchNavigator(requireContext()).start()
        }
    }

    /**
     * Placeholder opens recipes. Fallback selects BrowseClassifications.ALL, which leads on to the
     * shopping list, login or external link flow.
     */
    private fun onShortcutClick(action: BrowseShortcutAction) {
        when (action) {
            is BrowseShortcutAction.Placeholder -> {
                navigateToRecipes()
            }

            is BrowseShortcutAction.Fallback -> classificationSelected(BrowseClassifications.ALL)
        }
    }

    /**
     * The classification is recorded before routing. Enabled goes to login or the shopping list,
     * disabled opens the external deep link.
     */
    private fun classificationSelected(classification: String) {
        viewModelDependency.onClassificationSelected(classification)
        if (viewModelDependency.isFeatureEnabled()) {
            navigateToShoppingListOrSignIn()
        } else {
            openExternalLink()
        }
    }

    /**
     * runCatching drops any exception, including a ClassCastException when the host activity is
     * not a BrowseFragmentContract.ActivityView. In that case the click only reports
     * onGoToOnboardingClick and reloads nothing.
     */
    private fun onTrolleyIconClick() {
        viewModelDependency.onGoToOnboardingClick()
        runCatching {
            (requireActivity() as BrowseFragmentContract.ActivityView).reload()
        }
    }

    /**
     * Categories and landing cells call both openCategory and trackItemClick, while the other cell
     * types only track. The bundle keys are plain strings, so a typo or rename here changes what
     * the destination receives without a compile error.
     */
    private fun navigateToCategories(
        titleString: String,
        cellAction: BrowseCellAction.Categories
    ) {
        viewModelDependency.openCategory(titleString)
        viewModelDependency.trackItemClick(titleString)
        if (viewModelDependency.isFeatureEnabled()) {
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_categories_screen,
                bundleOf(
                    "category_id" to cellAction.categoryId,
                    "category_has_offers" to cellAction.hasOffers
                )
            )
        } else {
            CategoryProductsNavigator(
                context = requireContext(),
                categoryId = cellAction.categoryId,
                hasOffers = cellAction.hasOffers
            ).open()
        }
    }

    private fun navigateToEntertaining(titleString: String) {
        viewModelDependency.trackItemClick(titleString)
        if (viewModelDependency.isFeatureEnabled()) {

            // offersData is nullable. When it is null, no argument bundle is passed at all, not an
            // empty one, while the standalone OffersNavigator gets the null value directly.
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_entertaining_categories_screen,
                viewModelDependency.offersData?.let { bundleOf("offers_data" to it) }
            )
        } else {
            OffersNavigator(
                context = requireContext(),
                offersData = viewModelDependency.offersData
            ).open()
        }
    }

    /**
     * This handler has no arguments to pass, so both branches open their landing screen with
     * nothing but the tracked title.
     */
    private fun navigateToZendaZa(titleString: String) {
        viewModelDependency.trackItemClick(titleString)
        if (viewModelDependency.isFeatureEnabled()) {
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_meal_deals_landing_screen
            )
        } else {
            ZendaZaLandingLauncher(requireContext()).launch()
        }
    }

    private fun navigateToOffers(titleString: String) {
        viewModelDependency.trackItemClick(titleString)
        if (viewModelDependency.isFeatureEnabled()) {

            // Follows the same offersData rule as navigateToEntertaining: a bundle is built only
            // for a non-null value, and the standalone branch uses
            // OrdersOffersNavigator.openOffers instead.
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_offers_screen,
                viewModelDependency.offersData?.let { bundleOf("offers_data" to it) }
            )
        } else {
            OrdersOffersNavigator(
                context = requireContext(),
                offersData = viewModelDependency.offersData
            ).openOffers()
        }
    }

    /**
     * category_name is resolved again from cellAction.name with the same resources, so it matches
     * titleString, and both branches pass the same id, name and offers flag.
     */
    private fun navigateToLanding(titleString: String, cellAction: BrowseCellAction.LandingScreen) {
        viewModelDependency.openCategory(titleString)
        viewModelDependency.trackItemClick(titleString)
        if (viewModelDependency.isFeatureEnabled()) {
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_landing_screen,
                bundleOf(
                    "category_id" to cellAction.categoryId,
                    "category_name" to cellAction.name.resolve(resources),
                    "category_has_offers" to cellAction.hasOffers
                )
            )
        } else {
            CategoryCatalogueLauncher(
                context = requireContext(),
                categoryId = cellAction.categoryId,
                categoryName = cellAction.name.resolve(resources),
                hasOffers = cellAction.hasOffers,
            ).launch()
        }
    }

    /**
     * The recipes click is reported through onFenneLixClicked before either route, then the same
     * isFeatureEnabled check picks in-graph or standalone navigation.
     */
    private fun navigateToRecipes() {
        viewModelDependency.onFenneLixClicked()

        if (viewModelDependency.isFeatureEnabled()) {
            findNavController().navigateToTab(
                R.id.browse_screen,
                R.id.navigate_to_recipes_screen
            )
        } else {
            RecipesNavigator(requireContext()).openRecipes()
        }
    }
}
