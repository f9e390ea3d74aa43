/*
 * Shows the results for one search term, read from the launching intent, in a ViewPager2 of
 * SearchResultsFragment pages that cannot be swiped, under a toolbar with the trolley total and
 * beside a bottom sheet for the booked slot. searchTerm is lateinit, so loadSearchExtras must have
 * run before setupToolbar, the pager or the search bar read it. Tapping or clearing the search
 * field hands off to the search screen, with the search bar as a shared element. Subclasses can
 * override getPageCount and getSearchTermForPosition to show more pages.
 */
package com.alrato.groceries.features.search.activities

import android.os.Bundle
import android.os.Parcelable
import android.transition.Transition
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import clicks.ViewClicks
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.search.activities.viewmodel.SearchResultsViewModel
import com.alrato.groceries.features.search.fragments.model.SearchType
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import databinding.ActivitySearchResultsBinding
import journey.JourneyOrigin
import menu.ToolbarMenus
import navigation.HomeNavigation
import navigation.SearchNavigation
import navigation.TrolleyNavigation
import pi0.o
import pj0.a_2
import screen.ScreenNavigator
import searchresults.SearchResultsFragment
import titlebar.ToolbarController
import transitions.SharedElement
import trolley.TrolleyTotals

@AppDeepLink
open class SearchResultsActivity : OrdersViewModel<ActivitySearchResultsBinding>(),
    Toolbar.OnMenuItemClickListener,
    ToolbarController {
    
    /**
     * Typed as the contract but created through the viewModels delegate as a
     * SearchResultsViewModel, so it is scoped to this activity.
     */
    private val viewModel: SearchResultsViewModelContract by viewModels<SearchResultsViewModel>()

    override fun onShowLoginScreen(showLoginScreen: Boolean) {        
        // Do nothing - Required by OrdersViewModel
    }

    private lateinit var searchType: SearchType

    /**
     * Reading this before loadSearchExtras assigns it throws UninitializedPropertyAccessException;
     * it is protected so that subclasses can build page terms from it.
     */
    protected lateinit var searchTerm: String

    companion object

    override val analyticsScreenName: String
        get() = "SearchActivity"

    override fun createBinding(): ActivitySearchResultsBinding =
        ActivitySearchResultsBinding.inflate(layoutInflater)


    override fun showBookedSlot(bookedSlot: BookedSlot) {
        binding.setBookedSlot(bookedSlot)
        // The slot is bound to the layout and also to the bottom sheet header, so both show the
        // same slot.
        bindBookedSlotHeader(bookedSlot, binding.bottomSheetLayout.melbeLioBottomSheetHeader)
    }

    override fun setPagerVisible(isVisible: Boolean) {
        super.setPagerVisible(isVisible)
        // The pager is adjusted to match the new visibility as well as the base behaviour.
        updateViewForBottomSheet(binding.searchViewPager, isVisible)
    }

    override fun setTitle(titleText: String) {
        binding.searchBarContainer.searchTextInput.setText(titleText)
    }

    override fun navigateUp() {        
        
        // When this activity was started by the search action and is the root of its task, home is
        // opened first, because no screen lies beneath it; the screen navigation below runs in
        // every case.
        if(intent.action == "com.google.android.gms.actions.SEARCH_ACTION" && isTaskRoot){
            HomeNavigation(this).navigate()
        }
        ScreenNavigator(this).navigate()
    }

    override val firebaseScreen: FirebaseScreen
        get() = FirebaseScreen.SearchResults

    override fun getDimView(): View = binding.melbeLioBottomSheetDimEffect.dimEffect

    override fun getBottomSheetView(): ConstraintLayout = binding.bottomSheetLayout.bottomSheet

    override fun onBackPressed() {        
        
        // Same home check as navigateUp, and the normal back handling still runs afterwards.
        if(intent.action == "com.google.android.gms.actions.SEARCH_ACTION" && isTaskRoot){
            HomeNavigation(this).navigate()
        }        
        super.onBackPressed()
    }

    override fun loadSearchExtras() {
        super.loadSearchExtras()
        // "search_term" takes precedence, then "query", then an empty string; an intent with only
        // query "milk" gives "milk".
        searchTerm = intent.getStringExtra("search_term")
            ?: intent.getStringExtra("query").orEmpty()
        // A missing extra, or one that is not a SearchType, falls back to Normal.
        searchType = intent.getParcelableExtra<Parcelable>("search_type") as? SearchType ?: SearchType.Normal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding.setMelbeLioViewModel(melbeLioViewModel())
        setContentView(binding.root)
        // The toolbar title needs searchTerm, so this step relies on the extras already being
        // loaded.
        setupToolbar()
        setupViewPager()
        setupSharedElementTransition()
    }

    open fun setupToolbar() {
        val toolbar = binding.toolbar.apply {
            inflateMenu(R.menu.search_results)
            // Menu item clicks are routed to onMenuItemClick below.
            ToolbarMenus.bindMenuItemClicks(this@apply, this@SearchResultsActivity)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { navigateUp() }
            setNavigationContentDescription(R.string.acc_navigate_up)
        }
        setTitle(searchTerm)
        // The observer follows this activity's lifecycle and redraws the total on every new value.
        viewModel.trolleyTotal().observe(this) {
            TrolleyTotals.showTrolleyTotal(toolbar, it)
        }
    }

    override fun setupUiBindings() {
        // Throttled clicks on the continue-shopping text and on the dim overlay both dismiss the
        // bottom sheet; the subscription is kept in disposables.
        val disposable = o
            .T(
                ViewClicks.throttledClicks(binding.bottomSheetLayout.melbeLioBottomSheetContent.continueShoppingTextview),
                ViewClicks.throttledClicks(binding.melbeLioBottomSheetDimEffect.dimEffect)
            )
            .g0 { dismissBottomSheet() }
        a_2.a(disposable, disposables)

        // The field is never edited here: gaining focus opens the search screen.
        binding.searchBarContainer.searchTextInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onSearchTextInputFocused()
            }
        }
        binding.searchBarContainer.clearButton.setOnClickListener {
            // The clear button opens the search screen without the current term.
            onSearchTextInputFocused(true)
        }
    }

    private fun setupViewPager() {
        binding.searchViewPager.apply {
            adapter = object : FragmentStateAdapter(this@SearchResultsActivity) {
                override fun getItemCount() = this@SearchResultsActivity.getPageCount()

                override fun createFragment(position: Int) =
                    SearchResultsFragment(
                        getSearchTermForPosition(position),
                        intent.getSerializableExtra("JOURNEY_ORIGIN") as? JourneyOrigin
                    )
            }
            // Swiping is off, so pages change only from code.
            isUserInputEnabled = false
        }
    }

    open fun getPageCount(): Int = 1

    /**
     * By default every position gets the same term.
     */
    open fun getSearchTermForPosition(@Suppress("UNUSED_PARAMETER") position: Int): String = searchTerm

    private fun setupSharedElementTransition() {
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {        
                // Do nothing - Required by Transition.TransitionListener
            }

            override fun onTransitionEnd(transition: Transition) {
                // The name is cleared once the enter animation ends, so the search bar stops
                // carrying it while this screen is shown.
                binding.searchBarContainer.root.transitionName = null
            }

            override fun onTransitionCancel(transition: Transition) {        
                // Do nothing - Required by Transition.TransitionListener
            }

            override fun onTransitionPause(transition: Transition) {        // Do nothing - Required by Transition.TransitionListener
            }

            override fun onTransitionResume(transition: Transition) {        // Do nothing - Required by Transition.TransitionListener
            }
        })
    }

    private fun onSearchTextInputFocused(clearSearchTerm: Boolean = false) {
        // Focus is dropped first so that on return the field is unfocused, and a later tap fires
        // the focus listener again.
        binding.searchBarContainer.searchTextInput.clearFocus()
        viewModel.onSearchBarSelected()
        SearchNavigation(
            activity = this,
            searchTerm = if (clearSearchTerm) null else searchTerm,
            sharedElement = SharedElement(
                binding.searchBarContainer.root,
                getString(R.string.search_bar_transition_name)
            )
        ).navigate()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or any unknown id is reported as unhandled.
        return when (item?.itemId) {
            R.id.trolley_menu_item -> {
                TrolleyNavigation(this).navigate()
                true
            }

            else                   -> false
        }
    }
}
