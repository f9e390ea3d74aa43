/*
 * Shows search results for a term read from the fragment arguments. The screen has a toolbar
 * holding the search bar and trolley price, and a pager of result list pages. The enter transition
 * is postponed in onCreate and starts once the view model publishes a trolley price; while the
 * shared-element move runs, the trolley price is hidden. Focusing the search bar or tapping clear
 * resets the view model's search and navigates back to the search screen, passing either the
 * current term or none. Subclasses can override screenId, searchTerm, pageCount and
 * getSearchTermForItem to show several pages.
 */
package com.alrato.groceries.features.search.activities

import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation3.CartNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.databinding.SearchResultsFragmentBinding
import app.extensions2.navigateWithSelectedTab
import app.extensions2.setTrolleyPrice
import app.extensions2.setTrolleyVisible
import app.snackbar.helpers.applyStatusBarPadding
import app.search.MultiSearchExperiment
import app.view.setupToolbarMenuItemClickListener
import navigation.NavigationDestination
import productlist.SearchResultsListFragment
import app.screen2.ScreenHeader
import search.trolleyprice.TrolleyPriceViewModel

open class SearchResultsFragment :
    SearchResultsFragmentBase<SearchResultsFragmentBinding>(),
    Toolbar.OnMenuItemClickListener,
    ScreenHeader {
    /**
     * The delegate creates a TrolleyPriceViewModel scoped to this fragment, and the fragment uses
     * it only through the SearchViewModel interface.
     */
    private val viewModel: SearchViewModel by viewModels<TrolleyPriceViewModel>()

    /**
     * Is null when there are no arguments or when "journey_origin" is missing or not a
     * MultiSearchExperiment. On API 33 and later the typed lookup is used; older versions use a
     * safe cast.
     */
    private val journeyOrigin: MultiSearchExperiment?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("journey_origin", MultiSearchExperiment::class.java)
            } else {
                it.getSerializable("journey_origin") as? MultiSearchExperiment
            }
        }

    /**
     * Used as the current destination when navigating to search, so a subclass hosted on another
     * screen can override it.
     */
    protected open val screenId = R.id.search_results_screen

    /**
     * Checks "search_term" first, then "query", then falls back to an empty string. For example,
     * arguments holding only query = "milk" give "milk".
     */
    protected open val searchTerm get() = arguments?.getString("search_term") ?: arguments?.getString("query") ?: ""

    /**
     * By default every page searches the same term; a subclass that raises pageCount can return a
     * different term for each position.
     */
    open fun getSearchTermForItem(position: Int) = searchTerm

    /**
     * Read by the pager adapter as its item count.
     */
    open val pageCount get() = 1

    override val logTag get() = "SearchResultsFragment"
    override val screenName: FirebaseScreen get() = FirebaseScreen.SearchResults

    /**
     * Puts the text into the search bar field rather than setting a toolbar title.
     */
    override fun setTitle(titleText: String) {
        binding.toolbarBinding.searchBarEditText.setText(titleText)
    }

    /**
     * Hands the back press to the activity's dispatcher; the toolbar's up arrow also goes through
     * this.
     */
    override fun reset() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition is released only in setupUiBindings, when priceData emits, so the screen
        // does not animate in before a trolley price is set.
        postponeEnterTransition()
        // The move transition hides the trolley price while it runs and shows it when it ends. It
        // then clears itself, so later entries to this screen get no shared-element enter
        // transition.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move).apply {
            addListener(
                object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) = setToolbarVisible(false)
                    override fun onTransitionCancel(transition: Transition) = Unit
                    override fun onTransitionPause(transition: Transition) = Unit
                    override fun onTransitionResume(transition: Transition) = Unit
                    override fun onTransitionEnd(transition: Transition) {
                        setToolbarVisible(true)
                        sharedElementEnterTransition = null
                    }
                },
            )
        }
    }

    /**
     * Detaches the pager adapter and the focus listener before the base class tears the view down.
     */
    override fun onDestroyView() {
        binding.searchViewPager.adapter = null
        binding.toolbarBinding.searchBarEditText.onFocusChangeListener = null
        super.onDestroyView()
    }

    /**
     * Inflates without a parent and without attaching.
     */
    override fun setupBinding() = SearchResultsFragmentBinding.inflate(layoutInflater, null, false)

    /**
     * Runs after the base layout, setting up insets, then the toolbar, then the pager.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
        setupAdapter()
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    /* Toolbar */

    open fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.search_results)
            setupToolbarMenuItemClickListener(this@SearchResultsFragment)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(::onNavigateUpClick)
            setNavigationContentDescription(R.string.acc_navigate_up)
        }
        // Shows the current term in the search bar.
        setTitle(searchTerm)
    }

    private fun onNavigateUpClick(view: View) {
        reset()
    }

    override fun setupUiBindings() {
        // Each price updates the toolbar and starts the enter transition that onCreate postponed.
        viewModel.priceData.observe(viewLifecycleOwner) { price ->
            binding.toolbar.setTrolleyPrice(price)
            startPostponedEnterTransition()
        }
        binding.toolbarBinding.apply {
            // Gaining focus in the search bar leaves this screen for the search screen; losing
            // focus does nothing.
            searchBarEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onSearchFocusChanged(view, hasFocus)
            }

            clearButton.setOnClickListener(::onClearSearchClick)
        }
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            navigateToSearch()
        }
    }

    private fun onClearSearchClick(view: View) {
        navigateToSearch(clear = true)
    }

    /**
     * Focus is cleared first so the search bar does not stay focused on this screen after leaving.
     * With clear = true the search screen gets a null term. If search features are also on, the
     * stack is popped up to and including the results screen, so back does not return here.
     * Otherwise no options are passed.
     */
    private fun navigateToSearch(clear: Boolean = false) {
        binding.toolbarBinding.searchBarEditText.clearFocus()
        viewModel.resetSearch()
        // Local copy that hides the property; it is null when clearing.
        val searchTerm = if (clear) null else searchTerm
        val navOptions = if (clear && viewModel.hasSearchFeatures) {
            NavOptions.Builder()
                .setPopUpTo(R.id.search_results_screen, true)
                .build()
        } else {
            null
        }
        findNavController().navigateWithSelectedTab(
            screenId,
            navigateToId = R.id.navigate_from_search_results_to_search,
            args = bundleOf(
                "destination_id" to R.id.search_screen,
                "search_term" to searchTerm,
            ),
            navOptions = navOptions,
            navigatorExtras = FragmentNavigatorExtras(
                binding.toolbarBinding.root to getString(R.string.search_bar_transition_name),
                binding.toolbarBinding.clearButton to getString(R.string.search_bar_close_transition_name),
            ),
        )
    }

    private fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.setTrolleyVisible(visible)
    }

    /**
     * Opening the trolley also reports an onboarding click to the view model. The handler returns
     * true only for the trolley item; any other item, or a null item, returns false.
     */
    override fun onMenuItemClick(item: MenuItem?) = when (item?.itemId) {
        R.id.trolley_menu_item -> {
            CartNavigator(requireContext()).open()
            viewModel.onGoToOnboardingClick()
            true
        }

        else -> false
    }

    /* Results pages */

    private fun setupAdapter() {
        binding.searchViewPager.apply {
            // Each page is a new SearchResultsListFragment using the term for its position and the
            // same journey origin.
            adapter = object : FragmentStateAdapter(this@SearchResultsFragment) {
                override fun getItemCount() = pageCount
                override fun createFragment(position: Int) =
                    SearchResultsListFragment(
                        searchTerm = getSearchTermForItem(position),
                        journeyOrigin = journeyOrigin,
                    )
            }
            // Swiping is turned off, so the pages can only be changed in code.
            isUserInputEnabled = false
        }
    }

    /**
     * Maps each target screen id to the action that leaves the results screen for it. With search
     * features off, the map is empty and none of the seven routes are offered.
     */
    open fun getNavigationActions(): Map<Int, NavigationDestination> = when {
        !viewModel.hasSearchFeatures -> emptyMap()
        else -> mapOf(
            R.id.promotion_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_to_promotion_screen,
            ),
            R.id.meal_deal_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_to_meal_deal_screen,
            ),
            R.id.meal_deals_landing_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_to_meal_deals_landing_screen,
            ),
            R.id.similar_products_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_to_similar_products_screen,
            ),
            R.id.recommended_products_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_from_search_results_to_recommended_products_screen,
            ),
            R.id.category_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_to_category_screen,
            ),
            R.id.product_screen to NavigationDestination.NavigationAction(
                currentDestinationId = R.id.search_results_screen,
                actionId = R.id.navigate_to_product_screen,
            ),
        )
    }

    companion object
}
