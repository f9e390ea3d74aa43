/*
 * Shows the results of one search term: it hosts a child product list, a horizontal row of
 * suggested tags, a product-type tab bar and a joint filter/sort bar, the two bars drawn in
 * Compose from view-model state flows. Layout setup builds the status bar, tags, bars and then the
 * child list, and the UI bindings collect results only while the view is started. Filtering goes
 * out through a launched activity whose result is written back into the view model, while sort
 * choices and tag toggles go straight to it. A multi-search parent fragment changes the analytics
 * screen, list screen type and search type. Selected tags survive recreation through the saved
 * instance state.
 */
package productlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.filter.ProductType as UiProductType
import app.search.sort.SearchSortListener
import app.search.MultiSearchExperiment
import app.results.FilterState
import app.formatting.LoadState
import app.connectivity.ConnectivityHandler2
import app.databinding.SearchResultsBinding as SearchResultsListFragmentBinding
import app.productlist2.SearchResultsViewModel
import app.navigation3.FilterNavigator
import app.products.components.ProductTypeFilterBar
import app.products.components.JointFilterAndSortBar as jointFilterAndSortBar
import app.snackbar.helpers.StatusBarStyle
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.groceries.features.search.activities.FilterActivity
import com.alrato.groceries.features.search.activities.SearchResultsFragment
import app.search6.SearchTagListener
import com.alrato.groceries.features.search.activities.adapter.SuggestedSearchTagsAdapter
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.features.search.fragments.model.SearchType
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.features.search.multisearch.activity.MultiSearchResultsFragment
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationDestination

@AndroidEntryPoint
class SearchResultsListFragment() : BaseFragment2<SearchResultsListFragmentBinding>(), SearchResultsView,
    SearchSortListener,
    SearchTagListener {

    override val logTag get() = "SearchResultsFragment"
    /**
     * Read from parentFragment on every access, so it gives the right screen only once the
     * fragment is attached to its parent.
     */
    override val screenName get() = if (parentFragment is MultiSearchResultsFragment) FirebaseScreen.MultiSearch else FirebaseScreen.SearchResults
    /**
     * The delegate builds a SearchResultsViewModel, but the fragment only uses it through the
     * SearchScreenView interface.
     */
    private val viewModel: SearchScreenView by viewModels<SearchResultsViewModel>()

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler2

    private lateinit var productListFragment: ProductListFragment

    /**
     * Set in onFragAttach. It stays null when neither the activity nor the parent implements
     * SearchResultsHost, and then the filter bar never reports search term changes.
     */
    private var host: SearchResultsHost? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleFilterResult(it.resultCode, it.data)
    }

    /**
     * The cast relies on setupSuggestedTags having installed this adapter; reading it earlier
     * fails.
     */
    private val suggestedTagsAdapter
        get() = binding.suggestedSearchTags.adapter as SuggestedSearchTagsAdapter

    private val productListScreenType get() = when (parentFragment) {
        is MultiSearchResultsFragment -> ProductListScreenType.Search.Multi
        else -> ProductListScreenType.Search.Simple
    }

    private val searchType get() = when (parentFragment) {
        is MultiSearchResultsFragment -> SearchType.MultiSearch
        else -> SearchType.Normal
    }

    /**
     * Gives an empty map when the parent is not a SearchResultsFragment or returns null.
     */
    override fun getSearchTabs(): Map<Int, NavigationDestination> = ((parentFragment as? SearchResultsFragment)?.getNavigationActions() ?: emptyMap())

    override fun getViewModelClass(): Class<out ViewModel> = SearchResultsViewModel::class.java

    override fun getStoreOwner(): ViewModelStoreOwner = this

    override fun isEnabled(): Boolean = true

    override fun onComplete() = Unit

    /**
     * Values go into arguments because recreation uses the no-arg constructor; journeyOrigin may
     * be null and is read back under "journey_origin" when the child list is built.
     */
    constructor(searchTerm: String, journeyOrigin: MultiSearchExperiment?) : this() {
        arguments = bundleOf("search_term" to searchTerm, "journey_origin" to journeyOrigin)
    }

    override fun setupBinding(): SearchResultsListFragmentBinding {
        return SearchResultsListFragmentBinding.inflate(layoutInflater)
    }

    /**
     * The child list is set up last because its factory reads screenName, searchType and
     * viewModel.searchTerm.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupStatusBar()
        setupSuggestedTags()
        setupFilterSortBar()
        setupProductListFragment()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so no updates reach a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted result refreshes the badge for the current product type
                viewModel.observeResults().collect {
                    // The badge is shown for every product type except E, and is recomputed from
                    // viewModel.productType on each emission instead of from the emitted value.
                    productListFragment.setEntertainingBadgeVisible(viewModel.productType != RemoteProductType.E)
                }
            }
        }
    }

    private fun onFilterClicked() {
        when {
            // When offline only the dialog is shown and the filter screen never opens.
            !connectivityHandler.isConnected() -> showNoNetworkErrorDialog()
            else -> {
                // A null filterData falls back to a default FilterData, and no category is passed;
                // the chosen values come back through searchLauncher.
                FilterNavigator(
                    context = requireContext(),
                    launcher = searchLauncher,
                    filterData = viewModel.filterData ?: FilterData(),
                    sortMap = SortMap.Search,
                    selectedSort = viewModel.selectedSort,
                    categoryId = null
                ).navigate()
            }
        }
    }

    private fun handleFilterResult(resultCode: Int, data: Intent?) {
        // A cancelled result or missing intent leaves the view model unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            viewModel.saveFilterData(FilterActivity.getFilterData(data))
            // Filter data is saved even when no sort option came back; the sort is only updated
            // when one is present.
            val sortOption = FilterActivity.getSortBy(data) ?: return
            viewModel.updateSortBy(sortOption)
        }
    }

    private fun selectedProductType(productType: UiProductType) {
        viewModel.setProductType(productType)
    }

    private fun setupStatusBar() {
        StatusBarStyle.setStatusBarMode(requireActivity().window, useDarkText = true, -1)
    }

    private fun setupFilterSortBar() {
        with(binding.productTypeFilterBar) {
            setDisposeOnLifecycleDestroyed()
            setContent {
                // Collection pauses below STARTED, and each new state recomposes the tab bar with
                // its selected index and tabs.
                val state by viewModel.getSuggestionsState().collectAsStateWithLifecycle()
                ProductTypeFilterBar(
                    selectedIndex = state.selectedIndex,
                    tabs = state.productTypes,
                    onTabSelected = ::selectedProductType
                )
            }
        }

        with(binding.filterSortBar) {
            setDisposeOnLifecycleDestroyed()
            setContent {
                val state by viewModel.filterSortState.collectAsStateWithLifecycle()
                host?.let { host ->
                    LaunchedEffect(state) {
                        if (state !is FilterState.Loading) {
                            host.onSearchTermChanged(
                                viewModel.searchTerm,
                                state.isResults()
                            )
                        }
                    }
                }
                AlratoTheme {
                    jointFilterAndSortBar(
                        viewState = state,
                        onFilterAndSortClicked = ::onFilterClicked
                    )
                }
            }
        }
    }

    private fun setupProductListFragment() {
        // After recreation the existing child is found by tag and reused, which avoids adding a
        // second copy; the factory runs only when none exists. The tag must match the one used in
        // the transaction below.
        productListFragment = childFragmentManager.findFragmentByTag("ProductListFragment") as ProductListFragment?
            ?: ProductListFragment.Factory(
                analyticsScreen = screenName,
                searchTerm = viewModel.searchTerm,
                searchType = searchType,
                hasCountElement = true,
                screenType = productListScreenType,
                journeyOrigin = if(Build.VERSION.SDK_INT >= 33) requireArguments().getSerializable("journey_origin", MultiSearchExperiment::class.java) else requireArguments().getSerializable("journey_origin") as? MultiSearchExperiment
            )
        val fragment = productListFragment as Fragment
        // A reused child that is already added gets no new transaction.
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(binding.productListContainer.id, fragment, "ProductListFragment")
                .commit()
        }
    }

    private fun setupSuggestedTags() {
        binding.suggestedSearchTags.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The adapter receives this fragment as its SearchTagListener, so tag taps come back
        // through canToggleTag.
        binding.suggestedSearchTags.adapter = SuggestedSearchTagsAdapter(this)
    }

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        // The activity takes precedence over the parent fragment as host.
        host = (context as? SearchResultsHost) ?: (parentFragment as? SearchResultsHost)
    }

    /**
     * Returns false without touching the view model when offline, and true once the tag has been
     * passed to addSearchTag.
     */
    override fun canToggleTag(selectableSearchTag: SelectableSearchTag): Boolean {
        if (!connectivityHandler.isConnected()) {
            errorHandler.showNoNetworkErrorDialog(childFragmentManager)
            return false
        }
        viewModel.addSearchTag(selectableSearchTag)
        return true
    }

    override fun showSearchTags(searchTags: List<SelectableSearchTag>) {
        suggestedTagsAdapter.setTags(searchTags)

        val suggestedSearchTags = binding.suggestedSearchTags
        // The scroll back to the first tag is posted 200 ms after the new tags are set, so it runs
        // on a later frame.
        suggestedSearchTags.postDelayed({ suggestedSearchTags.smoothScrollToPosition(0) }, 200)

        // An empty list hides the row entirely (GONE); any tags make it visible.
        suggestedSearchTags.isGone = searchTags.isEmpty()
    }

    override fun onSortSelected(selectedSortBy: SortBy) {
        viewModel.updateSortBy(selectedSortBy)
    }

    /**
     * Sort dismissal needs no action here.
     */
    fun onSortDismissed() {}

    override fun showLoading(show: Boolean) {
        // Both bars are hidden while loading and shown again once loading ends.
        binding.filterSortBarContainer.isVisible = !show
        binding.productTypeFilterBarContainer.isVisible = !show
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val searchTags = viewModel.searchTags
        // Nothing is written when there are no tags, so a restore sees null and leaves the view
        // model's tags as they are.
        if (searchTags.isNotEmpty()) {
            outState.putParcelableArrayList("saved_search_tags", ArrayList(searchTags))
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation the bundle is null, so savedSearchTags is null.
        val savedSearchTags = savedInstanceState?.run {
            if(Build.VERSION.SDK_INT >= 33) {
                // API 33 and above use the typed lookup; older versions use the deprecated generic
                // one.
                getParcelableArrayList("saved_search_tags", SelectableSearchTag::class.java)
            }else {
                getParcelableArrayList<SelectableSearchTag>("saved_search_tags")
            }
        }
        if (savedSearchTags != null) {
            viewModel.setSearchTags(savedSearchTags)
        }
    }

    override fun showScreenState(screenState: LoadState) {
        // On error the adapter's current tags are shown again, which re-posts the scroll and
        // recomputes the row visibility; other states are ignored.
        if (screenState.isError) {
            showSearchTags(suggestedTagsAdapter.tags)
        }
    }

    companion object
}
