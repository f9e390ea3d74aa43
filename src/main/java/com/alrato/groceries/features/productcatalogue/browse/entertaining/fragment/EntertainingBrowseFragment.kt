/*
 * Hosts a Compose screen inside a view-binding fragment that lists entertaining browse categories
 * and turns user taps into navigation. Offers load in onStart and again on retry, and the screen
 * observes the view model's viewState and calls back into the fragment's private listeners. A
 * category tap first passes its resolved name to the view model, then navigates by action subtype
 * through the nav controller, always naming this screen as the origin. Search and trolley open
 * through their own navigators built from the context, not through the nav graph.
 */
package com.alrato.groceries.features.productcatalogue.browse.entertaining.fragment

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.common.ComposeFragmentBinding
import app.snackbar.helpers.StatusBarStyle
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.navigation3.CartNavigator
import app.navigation3.SearchNavigator2 as SearchNavigator
import app.typography.AlratoTheme
import app.browse3.BrowseCellAction
import app.extensions2.navigateWithSelectedTab
import browse.entertaining.EntertainingBrowseContract
import browse.entertaining.EntertainingBrowseViewModel
import entertaining.browse.ui.EntertainingBrowseScreen
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.core.fragments.BaseFragment

class EntertainingBrowseFragment : BaseFragment<ComposeFragmentBinding>() {

    override val logTag: String = "EntertainingBrowseFragment"
    /**
     * The delegate creates the concrete view model scoped to this fragment, but the property is
     * typed as the contract, so the fragment can only use what the contract exposes.
     */
    private val viewModel: EntertainingBrowseContract by viewModels<EntertainingBrowseViewModel>()

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        // The parent's setup runs first, before the status bar and Compose content are configured.
        super.setupLayout(savedInstanceState)
        setupStatusBar()
        setupUi(binding.composeView)
    }

    override val screenName: FirebaseScreen get() = FirebaseScreen.BrowseEntertaining

    override fun onStart() {
        super.onStart()
        // This runs each time the fragment starts again, for example on return from a pushed
        // destination, so offers are refetched and not only loaded once.
        viewModel.loadOffers()
    }

    private fun setupStatusBar() {
        StatusBarStyle.setStatusBarMode(requireActivity().window, true, -1)
    }

    private fun setupUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                // Collection pauses while the lifecycle is below STARTED, so state emitted in the
                // background is only picked up when the screen is visible again.
                val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                EntertainingBrowseScreen(
                    state = viewState,
                    onCategoryCellClick = ::onCategoryCellClick,
                    onNavigationActionClick = ::onNavigationActionClick,
                    onTrolleyIconClick = ::onTrolleyIconClick,
                    onSearchIconClick = ::onSearchIconClick,
                    onRetryClick = ::onRetryClick,
                    getImageSetup = viewModel::getCategoryImage
                )
            }
        }
    }

    // region Listeners
    private fun onCategoryCellClick(action: BrowseCellAction) {
        dispatchAction(action)
    }

    private fun onNavigationActionClick() {
        goBack()
    }

    private fun onRetryClick() {
        reloadContent()
    }

    private fun onSearchIconClick() {
        openSearch()
    }

    private fun onTrolleyIconClick() {
        openTrolley()
    }

    // endregion Listeners

    private fun dispatchAction(action: BrowseCellAction) {
        // The name is resolved and reported for every action, including subtypes that fall to the
        // else branch and navigate nowhere.
        val categoryName = action.name.resolve(resources)
        viewModel.onCategoryClicked(categoryName)

        when (action) {
            is BrowseCellAction.Categories -> navigateToCategories(action)
            is BrowseCellAction.Category -> navigateToCategory(action)
            is BrowseCellAction.LandingScreen -> navigateToLanding(action)
            else -> Unit
        }
    }

    private fun goBack() {
        // Routing through the activity's dispatcher lets any registered back callbacks handle this
        // tap the same way as a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun reloadContent() {
        viewModel.loadOffers()
    }

    private fun openSearch() {
        SearchNavigator(requireContext()).start()
    }

    private fun openTrolley() {
        viewModel.onGoToOnboardingClick()
        val navigator = CartNavigator(requireContext())
        navigator.open()
    }

    // region Navigation
    private fun navigateToCategories(action: BrowseCellAction.Categories) {
        // The bundle keys are plain strings, so they must stay in step with the argument names the
        // target destination reads.
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.entertaining_browse_screen,
            navigateToId = R.id.navigate_from_entertaining_browse_to_categories,
            args = bundleOf(
                "category_id" to action.categoryId,
                "category_has_offers" to action.hasOffers
            )
        )
    }

    private fun navigateToCategory(action: BrowseCellAction.Category) {
        // Unlike the other two routes, a single category passes only its id, with no offers flag.
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.entertaining_browse_screen,
            navigateToId = R.id.navigate_from_entertaining_browse_to_category,
            args = bundleOf(
                "category_id" to action.categoryId
            )
        )
    }

    private fun navigateToLanding(action: BrowseCellAction.LandingScreen) {
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.entertaining_browse_screen,
            navigateToId = R.id.navigate_from_entertaining_browse_to_landing_screen,
            args = bundleOf(
                "category_id" to action.categoryId,
                "category_name" to action.name.resolve(resources),
                "category_has_offers" to action.hasOffers
            )
        )
    }
    // endregion Navigation
}
