/*
 * Shows the offers screen as Compose content inside a fragment and turns each screen callback into
 * a view model call followed by navigation. onCreateView takes the view from the base class, turns
 * off light status bars and sets the Compose content. That content collects the view model's state
 * with lifecycle awareness and passes it to OffersScreen. Clicks on offers and category cells go
 * through onOffersClick and handleBrowseCellAction, which share one argument builder for the
 * offer-category destination. Toolbar, search and trolley clicks notify the view model first, then
 * go to back handling or to the search and cart navigators.
 */
package com.alrato.groceries.features.productcatalogue.offers.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.browse3.BrowseCellAction
import category.TopCategory
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.offers.state.OfferAction as OffersAction
import com.alrato.ui.utils.StringContent
import app.databinding.common.ComposeFragmentBinding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.extensions2.navigateWithSelectedTab
import app.navigation3.CartNavigator
import app.navigation3.SearchNavigator2 as SearchNavigator
import app.android.disableLightStatusBarsFromFragment
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults as setNavigationBarColor
import app.datetime.capitalize
import theme.AppTheme
import offers.ui.OffersScreen
import offers.OffersViewModel
import offers.OffersViewModelActions as OffersViewModelContract

class OffersFragment : OffersFragmentBase<ComposeFragmentBinding>() {
    override val logTag = "OffersFragment"
    override val screenName = FirebaseScreen.Offers
    /**
     * The field is typed by the contract interface but created as OffersViewModel through
     * viewModels, so it is scoped to this fragment and kept across configuration changes.
     */
    private val viewModel: OffersViewModelContract by viewModels<OffersViewModel>()

    override fun setupBinding() = ComposeFragmentBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is made from onCreate, not from the fragment's own onResume, so it runs when
        // the fragment is created rather than each time it returns to the foreground.
        viewModel.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // apply adjusts the view the base class returns. binding.composeView is read here, so
        // binding must already be set when super.onCreateView returns.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            disableLightStatusBarsFromFragment()
            setupUi(binding.composeView)
        }
    }

    /**
     * buildOfferCategoryArgs(isViewAll = true) gives category_id set to the groceries id, view_all
     * true and no offer keys. A null offerType or offerTitle leaves its key out instead of storing
     * a null.
     */
    private fun buildOfferCategoryArgs(
        categoryId: String = TopCategory.GROCERIES.id,
        isViewAll: Boolean = false,
        offerType: String? = null,
        offerTitle: String? = null,
    ) = bundleOf(
        "category_id" to categoryId,
        "view_all" to isViewAll,
    ).apply {
        offerType?.let { putString("offer_type", it) }
        offerTitle?.let { putString("offer_title", it) }
    }

    private fun navigateToViewAll() {
        viewModel.trackViewAllOffers()
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.offers_screen,
            navigateToId = R.id.navigate_from_offers_to_offer_category,
            args = buildOfferCategoryArgs(isViewAll = true),
        )
    }

    private fun navigateToZendaZa() {
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.offers_screen,
            navigateToId = R.id.navigate_from_offers_to_meal_deals_landing,
        )
    }

    private fun navigateToOfferCategory(offerType: String, offerTitle: StringContent) {
        val resolvedTitle = offerTitle.resolve(resources)
        // The title is resolved once and used twice: as it is for tracking, and capitalized as the
        // offer_title argument. true marks an offer tile, while browse cells pass false.
        viewModel.trackItemClick(resolvedTitle, true)
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.offers_screen,
            navigateToId = R.id.navigate_from_offers_to_offer_category,
            args = buildOfferCategoryArgs(offerType = offerType, offerTitle = resolvedTitle.capitalize()),
        )
    }

    private fun handleBrowseCellAction(browseCellAction: BrowseCellAction) {
        viewModel.trackItemClick(browseCellAction.name.resolve(resources), false)
        // ZendaZa and Category actions navigate. Any other action type is tracked but opens
        // nothing.
        when (browseCellAction) {
            is BrowseCellAction.ZendaZa -> navigateToZendaZa()
            is BrowseCellAction.Category -> findNavController().navigateWithSelectedTab(
                currentScreenId = R.id.offers_screen,
                navigateToId = R.id.navigate_from_offers_to_offer_category,
                args = buildOfferCategoryArgs(categoryId = browseCellAction.categoryId),
            )
            else -> Unit
        }
    }

    private fun onOffersClick(offerAction: OffersAction) {
        when (offerAction) {
            is OffersAction.OpenOfferCategory -> navigateToOfferCategory(offerAction.offerType, offerAction.offerTitle)
            is OffersAction.OpenZendaZaLandingPage -> {
                // The meal-deals landing has no offer-category step, so the click is tracked here
                // before navigating.
                viewModel.trackItemClick(offerAction.title.resolve(resources), true)
                navigateToZendaZa()
            }
            is OffersAction.NoAction -> navigateToViewAll()
            is OffersAction.OpenCategory -> handleBrowseCellAction(offerAction.browseCellAction)
        }
    }

    private fun onSearchIconClick() {
        viewModel.onSearchBarClicked()
        SearchNavigator(requireActivity()).start()
    }

    private fun onToolbarNavigationClick() {
        // Falls back to the activity's back handling when nothing could be popped
        val navigated = runCatching { findNavController().popBackStack() }.getOrDefault(false)
        if (!navigated) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onTrolleyIconClick() {
        viewModel.onGoToOnboardingClick()
        CartNavigator(requireContext()).open()
    }

    private fun setupUi(composeView: ComposeView) {
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AppTheme {
                val systemBarsStyler = rememberSystemBarsStyler()
                val uiState by viewModel.state.collectAsStateWithLifecycle()

                SideEffect {
                    // SideEffect runs after every successful recomposition, so the transparent
                    // navigation bar with light icons is applied again if anything resets it.
                    systemBarsStyler.setNavigationBarColor(
                        color = Color.Transparent,
                        darkIcons = false,
                    )
                }

                // The retry action reloads the offer types, and category images are loaded by the
                // view model through the passed function reference.
                OffersScreen(
                    viewState = uiState,
                    onBackClick = ::onToolbarNavigationClick,
                    onSearchIconClick = ::onSearchIconClick,
                    onTrolleyIconClick = ::onTrolleyIconClick,
                    onOfferTypeClick = ::onOffersClick,
                    getCategoryImageSetup = viewModel::loadCategoryImage,
                    onRetryClick = viewModel::loadOfferTypes,
                )
            }
        }
    }

    companion object
}
