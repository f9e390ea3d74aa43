/*
 * Shows a scrollable, paged list of products for search, browse, favourites or promotion screens,
 * configured entirely from the arguments bundle written by newInstance. Its view model is created
 * through an assisted factory from those arguments, and a shared params contract comes from a view
 * model store that the parent supplies. When search parameters change, from either source, the
 * list is cleared, paging is reset and products are reloaded. Observed view model streams then
 * drive the list contents, the loading, empty and error states and the callbacks to the parent.
 * Adapter item callbacks arrive through the contract overrides and are forwarded to the view model
 * or launch navigation flows.
 */
package com.alrato.groceries.features.search.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.AppBarObservables
import categories.ProductListCategory
import colors.ColorResolver
import com.google.android.material.appbar.AppBarLayout
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.personalisedmessage.PersonalisedMessageState
import com.alrato.groceries.features.promotion.FakeWinePromotionBottomSheet
import com.alrato.groceries.features.promotion.PromotionView
import com.alrato.groceries.features.search.activities.ParamsContract
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.features.search.fragments.adapters.ProductListAdapter
import com.alrato.groceries.features.search.fragments.adapters.ProductListScrollListener
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.features.search.fragments.model.SearchType
import com.alrato.groceries.shared.analytics.models.FindingMethod
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.Quantity
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.orders.model.entities.ConflictEntity
import com.alrato.sdk.services.search.client.model.TaxonomyLevel
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.recyclerview.ControlledScrollLayoutManager
import conflicts.ConflictHandler
import contract.ProductListContract
import databinding.ProductListBinding
import decorations.ProductListDivider
import dialogs.ErrorDialogs
import errors.ErrorDialogType
import flows.AddProductFlow
import flows.ConflictFlow
import flows.ForgottenFavouritesFlow
import flows.LoginFlow
import flows.PersonalisedMessageFlow
import flows.PromotionDetailFlow
import gating.FeatureGate
import javax.inject.Inject
import journey.JourneyOrigin
import kotlinx.coroutines.launch
import listitems.ProductListElement
import navigation.ScreenNavigator
import productlist.BaseBindingFragment
import productlist.ListLoadingController
import productlist.ParentActivity
import productlist.ProductListHostFragment
import productlist.ProductListViewModel
import products.ProductSummary
import promotions.FakeWinePromotionChecker
import providers.ConflictInformationViewStateProvider
import rxhelpers.ObservableUtils
import rxrecycler.RecyclerViewObservables
import rxutils.ObservableCombiner
import rxutils.ProductsListFragmentDisposables
import screenstate.CategoryErrorType
import searchstate.SearchParams
import uiutils.ColorUtils
import utils.safeLet
import viewmodels.ProductsListViewModel
import viewmodels.ProductsListViewModelFactory
import views.ViewVisibility
import widgets.TextFormatter
import widgets.setTopMargin

/**
 * Shows a list of SKUs based on passed in extras
 * Provides a callback for clicking menu items onto an activity
 */
class ProductsListFragment :
    BaseBindingFragment<ProductListBinding>(), ProductListHostFragment<ProductsParams>, LifecycleObserver, ProductListContract {

    /**
     * Builds instances with their configuration in arguments so that it survives the fragment
     * being recreated, since the getters below read every value back from that bundle.
     */
    companion object ProductsListFragmentFactory {

        /**
         * Only analyticsScreen and screenType are required; the other parameters default to absent
         * or false.
         */
        fun newInstance(
            analyticsScreen: FirebaseScreen,
            searchTerm: String? = null,
            searchType: SearchType? = null,
            hasOpenOffers: Boolean? = null,
            category: UiCategory? = null,
            subCategoryName: String? = null,
            promotionId: String? = null,
            screenType: ProductListScreenType,
            isForgottenFavouritesFlow: Boolean = false,
            isSimplifiedVersion: Boolean = false,
            findingMethod: String? = null,
            journeyOrigin: JourneyOrigin? = null,
        ): ProductsListFragment {
            // A new fragment is returned on each call; nothing is shared between instances.
            val fragment = ProductsListFragment()
            // The four unconditional keys are always present, so the analyticsScreen getter's
            // requireNotNull and the requireArguments().getBoolean reads succeed for fragments
            // made here.
            val arguments = Bundle().apply {
                putParcelable("ANALYTICS_SCREEN_KEY", analyticsScreen)
                putParcelable("SCREEN_TYPE_EXTRA_KEY", screenType)
                putBoolean("IS_FORGOTTEN_FAVOURITES_FLOW_EXTRA_KEY", isForgottenFavouritesFlow)
                putBoolean("IS_SIMPLIFIED_VERSION_FLOW_EXTRA", isSimplifiedVersion)

                // Optional values are written only when non-null, so their getters fall back to
                // defaults: an empty string for the search term and promotion id,
                // SearchType.Normal, and false for open offers.
                searchTerm?.let {
                    putString("SEARCH_TERM_KEY", searchTerm)
                }
                searchType?.let {
                    putParcelable("SEARCH_TYPE_KEY", searchType)
                }
                hasOpenOffers?.let {
                    putBoolean("OPEN_OFFERS_KEY", hasOpenOffers)
                }
                category?.let {
                    putParcelable("CATEGORY_EXTRA_KEY", category)
                }
                subCategoryName?.let {
                    putString("SUB_CATEGORY_NAME_EXTRA_KEY", subCategoryName)
                }

                promotionId?.let {
                    putString("PROMOTION_ID_EXTRA_KEY", promotionId)
                }

                // The raw finding-method string is parsed into a FindingMethod before storing;
                // when it is omitted, the findingMethod getter derives one from the analytics
                // screen instead.
                findingMethod?.let {
                    putParcelable("FINDING_METHOD", FindingMethod.parse(it))
                }

                // Written even when null; the getter's safe cast then yields null.
                putSerializable("JOURNEY_ORIGIN", journeyOrigin)
            }

            // The arguments must be set before the fragment is attached, because the view model
            // factory and the getters read them lazily.
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Passed to the adapter so that list items can build conflict view state.
     */
    @Inject lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider
    /**
     * Assisted factory that ProductsListViewModelFactory wraps when the view model is first
     * created.
     */
    @Inject lateinit var assistedVMFactory: ProductsListViewModel.Factory<ProductsParams>
    /**
     * Set in createViewModelInstance only when a parent is attached; while null, parameter changes
     * from the shared store are not observed and retry does not reload.
     */
    private var paramsContract: ParamsContract<ProductsParams>? = null
    /**
     * Initialised in setupRecyclerView and reused by the scroll listener and by loadingController.
     */
    private lateinit var layoutManager: ControlledScrollLayoutManager
    /**
     * Tracks paging; reset in onSearchParamsChanged so a new search starts loading from the first
     * page again.
     */
    private lateinit var scrollListener: ProductListScrollListener
    /**
     * Host callback target, set on attach and cleared on detach, so every call on it is null-safe
     * and silently skipped while detached.
     */
    private var parentActivity: ParentActivity? = null

    /**
     * The factory lambda runs only on first access, reading the arguments and parentActivity at
     * that moment; if it is accessed before attach, isEmbedded falls back to false. Once created,
     * the view model keeps those values for its lifetime.
     */
    private val productsViewModel: ProductsListViewModel<ProductsParams> by viewModels(
        factoryProducer = {
            ProductsListViewModelFactory(
                assistedFactory = assistedVMFactory,
                searchTerm = searchTerm,
                searchType = searchType,
                isSearch = isSearch(),
                isFavourites = isFavourites(),
                hasOpenOffers = hasOpenOffers,
                initialCategory = category,
                isPromotion = promotionId.isNotEmpty(),
                isEmbedded = parentActivity?.isEmbedded() ?: false,
                journeyOrigin = journeyOrigin,
                getString = ::getString,
            )
        },
    )

    /**
     * Assigned in onCreateView; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProductListViewModel<ProductsParams>
    /**
     * Lazy because it needs both layoutManager and the recycler's adapter, which exist only after
     * setupRecyclerView; first touching it earlier would throw.
     */
    private val loadingController: ListLoadingController by lazy {
        ListLoadingController(layoutManager, adapter)
    }

    /**
     * Covers only the three error types that show the retry view; errorTypeMap.getValue throws
     * NoSuchElementException for any other type, so showScreenStateWithAction must only receive
     * these.
     */
    private val errorTypeMap = mapOf(
        CategoryErrorType.GENERIC_ERROR to ErrorDialogType.REQUEST_FAILED,
        CategoryErrorType.REQUEST_FAILED to ErrorDialogType.REQUEST_FAILED,
        CategoryErrorType.NETWORK_ERROR to ErrorDialogType.NO_NETWORK,
    )

    /**
     * Re-read and cast from the recycler on each access, so this is valid only after
     * setupRecyclerView has installed a ProductListAdapter and while the binding exists.
     */
    private val adapter: ProductListAdapter
        get() = binding.productListRecycler.adapter as ProductListAdapter

    /**
     * Throws IllegalArgumentException if the bundle lacks the key.
     */
    private val analyticsScreen: FirebaseScreen
        get() = requireNotNull(arguments?.getParcelable<FirebaseScreen>("ANALYTICS_SCREEN_KEY"))

    private val category: UiCategory?
        get() = arguments?.getParcelable("CATEGORY_EXTRA_KEY")

    /**
     * A stored finding method takes priority; otherwise one is derived from the analytics screen,
     * so this is never null.
     */
    private val findingMethod: String
        get() = arguments?.getParcelable<FindingMethod>("FINDING_METHOD")?.value
            ?: FindingMethod.fromScreen(analyticsScreen)

    private val journeyOrigin: JourneyOrigin?
        get() = arguments?.getSerializable("JOURNEY_ORIGIN") as? JourneyOrigin

    /**
     * Bundle.getBoolean returns false for a missing key, so absent and explicitly false give the
     * same result.
     */
    private val hasOpenOffers: Boolean
        get() = arguments?.getBoolean("OPEN_OFFERS_KEY") ?: false

    /**
     * An empty string means this is not a promotion list, which controls isPromotion in the
     * factory and isNotPromotion in the adapter.
     */
    private val promotionId: String
        get() = arguments?.getString("PROMOTION_ID_EXTRA_KEY").orEmpty()

    private val screenType: ProductListScreenType?
        get() = arguments?.getParcelable("SCREEN_TYPE_EXTRA_KEY")

    private val searchTerm: String
        get() = arguments?.getString("SEARCH_TERM_KEY").orEmpty()

    private val searchType: SearchType
        get() = arguments?.getParcelable("SEARCH_TYPE_KEY") ?: SearchType.Normal

    private val subCategoryName: String?
        get() = arguments?.getString("SUB_CATEGORY_NAME_EXTRA_KEY")

    /**
     * A null screenType makes both isFavourites and isSearch false, which selects the browse
     * behaviour everywhere.
     */
    private fun isFavourites() = screenType is ProductListScreenType.Favourites

    private fun isSearch() = screenType is ProductListScreenType.Search

    /**
     * Blocking conflicts never trigger the forgotten favourites flow; non-blocking ones do only
     * when the fragment was created with that flag.
     */
    private fun shouldShowForgottenFlow(conflict: ConflictEntity) =
        !ConflictHandler.isBlocking(conflict) && requireArguments().getBoolean("IS_FORGOTTEN_FAVOURITES_FLOW_EXTRA_KEY")

    /**
     * The host is looked up first on the activity context and then on the parent fragment, so the
     * fragment can be embedded either way; if neither implements ParentActivity, attach fails with
     * an exception.
     */
    override fun onFragAttach(context: Context) {
        this.parentActivity =
            (context as? ParentActivity)
                ?: (parentFragment as? ParentActivity)
                ?: throw IllegalArgumentException("Fragment's parent must implement ProductListFragmentContract.Activity")

        // Registers as an observer on its own lifecycle, and onFragDetach removes it so the pair
        // stays balanced.
        lifecycle.addObserver(this)
    }

    override fun onFragDetach() {
        this.parentActivity = null
        lifecycle.removeObserver(this)
    }

    override fun setupBinding() = ProductListBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        setupRecyclerView()
        // The toolbar title is updated only when both a parent and a subcategory name are present.
        safeLet(parentActivity, subCategoryName) { parent, name -> parent.updateToolbarTitle(name) }
    }

    /**
     * The adapter is built here and assigned to the recycler last; the scroll listener and divider
     * use this local instance, not the property getter.
     */
    private fun setupRecyclerView() {
        val adapter = ProductListAdapter(
            itemHandler = this,
            searchBarcodeHandler = this,
            promotionHandler = this,
            forgottenFavouritesHandler = this,
            shouldShowOfferAdditionalInfo = isSearch(),
            isNotPromotion = promotionId.isEmpty(),
            conflictProvider = conflictInformationViewStateProvider,
        )

        layoutManager = ControlledScrollLayoutManager(requireContext())

        binding.productListRecycler.layoutManager = layoutManager
        // Item change animations are turned off for this list.
        binding.productListRecycler.itemAnimator = null

        // onLoadMore requests the next page only when the current parameters exist and are not
        // already Loading, which prevents duplicate page requests while one is in flight.
        scrollListener = object : ProductListScrollListener(layoutManager) {
            override fun onLoadMore() {
                viewModel.searchParams().getValue()
                    ?.let {
                        if (it !is ProductsParams.Loading) {
                            // Favourites lists page by the adapter's favourites offset, while all
                            // other lists use the products offset.
                            val offset = if (isFavourites()) {
                                adapter.favouritesOffset()
                            } else {
                                adapter.productsOffset()
                            }
                            viewModel.loadNextPage(it, searchType, offset)
                        }
                    }
            }
        }

        binding.productListRecycler.addOnScrollListener(scrollListener)

        // Add a list item divider
        addItemDivider(layoutManager, adapter)

        // Set after the divider so that dividerCountProvider and every listener refer to the
        // adapter that the recycler actually shows.
        binding.productListRecycler.adapter = adapter
    }

    /**
     * Shows the full-screen error with a retry handler. On retry the error is hidden and the
     * loading state shown, and products are reloaded only for a category search before the
     * optional caller action runs. The list is then hidden behind the error view.
     */
    private fun showScreenStateWithAction(screenState: CategoryErrorType, action: (() -> Unit)?) {
        binding.productListErrorView.showError(errorTypeMap.getValue(screenState)) {
            dismissErrorView()
            showLoadingState()
            val params = paramsContract?.searchParamsData()?.value
            if (params?.isCategorySearch() == true) {
                viewModel.loadProducts(params)
            }

            action?.invoke()
        }

        showEmptyState()
    }

    /**
     * Keeps the existing results visible and runs whatToDoIfNotEmpty, a dialog, when products are
     * already loaded; only an empty list gets the full-screen error.
     */
    private fun showErrorOrContent(screenState: CategoryErrorType, action: (() -> Unit)?, whatToDoIfNotEmpty: () -> Unit) {
        if (adapter.hasProducts()) {
            whatToDoIfNotEmpty()
        } else {
            showScreenStateWithAction(screenState, action)
        }
    }

    private fun showEmptyState() {
        ViewVisibility.show(binding.productListErrorView)
        ViewVisibility.hide(binding.searchNoResults.noContent)
        ViewVisibility.hide(binding.productListRecycler)
    }

    /**
     * Reveals the recycler and tells loadingController that loading has begun, which also triggers
     * its lazy creation.
     */
    private fun showLoadingState() {
        ViewVisibility.hide(binding.productListErrorView)
        ViewVisibility.hide(binding.searchNoResults.noContent)
        ViewVisibility.show(binding.productListRecycler)
        loadingController.onLoadingStarted()
    }

    /**
     * Search lists get a message naming the selected tags or the term and an enlarged icon;
     * favourites get their own empty view; every other list gets the generic browse message. The
     * recycler is made invisible rather than hidden.
     */
    private fun showSearchResults(searchTags: List<SelectableSearchTag>, searchTerm: String, hasFilters: Boolean) {
        ViewVisibility.makeInvisible(binding.productListRecycler)
        ViewVisibility.show(binding.searchNoResults.noContent)
        if (isSearch()) {
            with(binding.searchNoResults) {
                noContentMessage.setText(buildNoResultsText(searchTags, searchTerm), TextView.BufferType.SPANNABLE)
                noContentMessage.setTopMargin(noContentMessage.resources.getDimension(R.dimen.search_no_results_margin_top_search))

                noContentIcon.apply {
                    setImageResource(R.drawable.ic_search_no_padding)

                    layoutParams.height = resources.dimenToInt(R.dimen.search_no_results_icon_height_expanded)
                    layoutParams.width = resources.dimenToInt(R.dimen.search_no_results_icon_width_expanded)

                    (layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias = resources.dimenToFloat(
                        R.dimen.search_no_results_bias_search,
                    )
                }
            }
        } else if (isFavourites()) {
            showFavouritesEmpty(hasFilters)
        } else {
            with(binding.searchNoResults) {
                noContentMessage.text = getString(R.string.browse_no_results_message)
                noContentIcon.setImageResource(R.drawable.ic_search_no_padding)
            }
        }
    }

    private fun hideErrorView() {
        ViewVisibility.hide(binding.productListErrorView)
        ViewVisibility.hide(binding.searchNoResults.noContent)
        ViewVisibility.show(binding.productListRecycler)
    }

    /**
     * Reports the last element to the parent as the selected category, but only when it is a
     * Category section. It needs a non-empty list, because last() throws on an empty one; the
     * productListElements observer checks this before calling.
     */
    private fun addElementsToSection(elementsList: List<ProductListElement>) {
        (elementsList.last() as? ProductListElement.Section.Category)?.let {
            parentActivity?.onCategorySelected(it.category.id, it.category.title)
        }
    }

    /**
     * Titles from subcategories apply only to browse lists, so search screens return at once.
     */
    private fun setSubcategoryTitle(elementsList: List<ProductListElement>) {
        if (isSearch()) return

        elementsList.filterIsInstance<ProductListElement.Group.Subcategory>()
            .firstOrNull()
            ?.let { subcategory ->
                viewModel.updateTitle(
                    if (subcategory.name == getString(R.string.category_subcategories_all)) category?.name
                    else subcategory.name,
                )
            }
    }

    private fun addItemDivider(layoutManager: LinearLayoutManager, adapter: ProductListAdapter) {
        val context = requireContext()
        // No divider is added if the drawable cannot be loaded.
        ColorUtils.getDrawable(context, R.drawable.item_divider)?.let { divider ->
            val itemDecoration = ProductListDivider(
                context = context,
                orientation = layoutManager.orientation,
                drawable = divider,
                dimensionIntProvider = adapter.dividerCountProvider(),
            )

            binding.productListRecycler.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Besides returning the fragment-scoped view model, this fetches the shared params contract
     * from the store owner and class that the parent provides. Without a parent, paramsContract
     * stays null.
     */
    private fun createViewModelInstance(): ProductListViewModel<ProductsParams> {
        parentActivity?.let {
            paramsContract = ViewModelProvider(it.paramsStoreOwner()).get(it.paramsContractClass()) as ParamsContract<ProductsParams>
        }

        return productsViewModel
    }

    /**
     * Reads a dimension resource declared as a plain float, such as a bias, by resolving
     * references into a TypedValue, since getDimension would not fit a unitless value.
     */
    private fun Resources.dimenToFloat(@DimenRes id: Int) =
        TypedValue().let { value ->
            getValue(id, value, true)
            value.float
        }

    /**
     * Truncates the pixel size toward zero, so 47.8px becomes 47.
     */
    private fun Resources.dimenToInt(@DimenRes id: Int) = getDimension(id).toInt()

    /**
     * Selected tags take precedence over the search term. For example, tags Milk and Bread give
     * each name wrapped in the bold template and joined with " + ", while no tags and an empty
     * term insert an empty string into the message. The formatted result is then turned into
     * styled text by TextFormatter.
     */
    private fun buildNoResultsText(searchTags: List<SelectableSearchTag>, searchTerm: String): SpannableStringBuilder {
        val context = requireContext()

        val boldSearchTerm = if (searchTags.isNotEmpty()) {
            searchTags.joinToString(" + ") { getString(R.string.html_bold_wrapper, it.name) }
        } else if (searchTerm.isNotEmpty()) {
            getString(R.string.html_bold_wrapper, searchTerm)
        } else {
            ""
        }

        val text = context.getString(
            R.string.search_no_results_message,
            boldSearchTerm,
        )

        return TextFormatter.format(
            string = text,
            context = context,
        )
    }

    /**
     * Maps each state to a view: LOADING shows the list in loading mode, EMPTY shows the
     * no-results view using only the selected tags and the active filter flag, and every other
     * state goes to showErrorState with no retry action.
     */
    private fun showScreenState(screenState: CategoryErrorType) {
        when (screenState) {
            CategoryErrorType.LOADING -> showLoadingState()
            CategoryErrorType.EMPTY ->
                showSearchResults(
                    viewModel.searchTags()
                        .value
                        .orEmpty()
                        .filter(SelectableSearchTag::isSelected)
                        .toList(),
                    searchTerm,
                    hasFilters = viewModel.hasActiveFilters(),
                )
            else -> showErrorState(screenState)
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so it stops when the view is destroyed and is
     * registered again when a new view is created.
     */
    override fun setupUiBindings() {
        // Keeps the search parameters observed while the view is alive
        viewModel.searchParams()
            .observe(getViewLifecycleOwner()) { }

        viewModel.searchTags().observe(getViewLifecycleOwner()) { searchTags ->
            parentActivity?.onSearchTagsChanged(searchTags.orEmpty())
        }

        viewModel.basketCount().observe(getViewLifecycleOwner()) { basketCount ->
            parentActivity?.updateBasketCount(basketCount ?: 0)
        }

        // The parent is notified before the fragment renders the new state, and null states are
        // ignored.
        viewModel.screenState().observe(getViewLifecycleOwner()) {
            it?.let { screenState ->
                parentActivity?.onScreenStateChanged(screenState)
                showScreenState(screenState)
            }
        }

        // Shared store changes trigger a full reload. For category searches the entertaining badge
        // is shown on every category except entertainment itself.
        paramsContract?.searchParamsData()?.observe(viewLifecycleOwner) {
            it?.let { searchParams ->
                onSearchParamsChanged(searchParams)
                if (searchParams.isCategorySearch()) {
                    val shouldShowEntertainingBadge = searchParams.params.categoryId != ProductListCategory.ENTERTAINMENT.id
                    updateEntertainingBadge(shouldShowEntertainingBadge)
                }
            }
        }

        // A total of zero switches to the empty view even if no EMPTY screen state was emitted,
        // and the adapter always gets the new total.
        viewModel.totalCount().observe(getViewLifecycleOwner()) { shoppingTripCount ->
            shoppingTripCount?.let {
                parentActivity?.onResultsChanged(it > 0, viewModel.hasActiveFilters())

                if (it == 0) {
                    showScreenState(CategoryErrorType.EMPTY)
                }

                adapter.setTotalCount(it)
            }
        }

        // Passes the current sort, the active filters (empty when there are no criteria) and every
        // available filter to the parent along with the results info.
        viewModel.searchResult().observe(getViewLifecycleOwner()) { paramsHolder ->
            paramsHolder?.let {
                parentActivity?.updateSortAndFilters(
                    paramsHolder.criteria?.sortBy,
                    FilterData(
                        term = searchTerm,
                        activeSearchFilters = paramsHolder.criteria?.filters ?: listOf(),
                        allAvailableSearchFilters = paramsHolder.availableFilters,
                    ),
                )

                parentActivity?.updateResultsInfo(paramsHolder.resultsInfo)
            }
        }

        // One-shot delivery: after the first non-null value, the observers are removed, so later
        // category updates are not sent to the parent until the view is recreated.
        viewModel.categories().observe(getViewLifecycleOwner()) { categories ->
            categories?.let {
                it.let {
                    parentActivity?.showCategories(it)
                }

                viewModel.categories().removeObservers(getViewLifecycleOwner())
            }
        }

        // Empty or null emissions are ignored so that the previous list and title stay as they
        // are.
        viewModel.productListElements().observe(getViewLifecycleOwner()) { elementsList ->
            if (elementsList.isNullOrEmpty()) return@observe

            setSubcategoryTitle(elementsList)
            addElementsToSection(elementsList)
            loadingController.onItemsLoaded(elementsList)
        }

        // Parameters coming from the view model go through the same clear-and-reload path as those
        // from the shared store.
        viewModel.newSearchParams().observe(viewLifecycleOwner) {
            onSearchParamsChanged(SearchParams.from(it))
        }

        // The quantity input collector runs only while the view is resumed; it is cancelled when
        // paused and started again on each resume.
        ErrorDialogs.viewLifecycleScope(this).launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                setupQuantityInputCollector()
            }
        }
    }

    private fun showFavouritesEmpty(offerFilterSelected: Boolean) {
        showFavouritesBackground()
        setFavouritesEmptyMessage(offerFilterSelected)
        configureFavouritesIcon()
    }

    private fun showFavouritesBackground() {
        binding.searchNoResults.noContent.setBackgroundColor(ColorResolver.getColor(requireContext(), R.color.white))
    }

    /**
     * Chooses between the offers-filter message and the plain empty-favourites message;
     * showSearchResults passes the view model's active-filter flag here.
     */
    private fun setFavouritesEmptyMessage(offerFilterSelected: Boolean) {
        val message = if (offerFilterSelected) {
            R.string.favourites_offers_empty_message
        } else {
            R.string.favourites_category_empty_message
        }
        binding.searchNoResults.noContentMessage.setText(message)
    }

    private fun configureFavouritesIcon(): ImageView {
        val noContentIcon = binding.searchNoResults.noContentIcon
        val favouritesSize = noContentIcon.resources.getDimension(R.dimen.no_favourites_icon_size).toInt()

        // A hard cast, unlike the search branch, so the icon must sit inside a ConstraintLayout or
        // this throws ClassCastException.
        with(noContentIcon.layoutParams as ConstraintLayout.LayoutParams) {
            width = favouritesSize
            height = favouritesSize
            topMargin = noContentIcon.resources.getDimension(R.dimen.no_favourites_icon_margin_top).toInt()
            bottomMargin = noContentIcon.resources.getDimension(R.dimen.no_favourites_icon_margin_bottom).toInt()
            verticalBias = noContentIcon.resources.dimenToFloat(R.dimen.no_favourites_icon_constraint_vertical_bias)
        }

        // Tints the icon with SRC_IN before the image is set; the filter stays on the ImageView
        // for later images.
        noContentIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.wOyster), PorterDuff.Mode.SRC_IN)
        noContentIcon.setImageResource(R.drawable.ic_favourites_empty)

        return noContentIcon
    }

    private fun handleDeepLinkError() {
        parentActivity?.onDeepLinkError()
    }

    /** ProductListContract methods */

    override fun updateEntertainingBadge(shouldShowEntertainingBadge: Boolean) {
        // Relies on the adapter, so it must only be called after setupRecyclerView.
        adapter.setEntertainingBadgeVisible(shouldShowEntertainingBadge)
    }

    override fun onProductInteraction(product: ProductSummary) {
        viewModel.saveLastClickedLineNumber(product.lineNumber)
    }

    override fun onPromotionClicked(
        lineNumber: String,
        promotionId: String,
        promotionTypeCode: String,
        promotionDescription: String,
        promotionExpiryDate: String,
    ) {
        viewModel.saveLastClickedLineNumber(lineNumber)

        // Fake wine promotions open a bottom sheet with a fixed title; other promotions open the
        // detail flow unless the parent is itself a PromotionView, in which case only the line
        // number is saved.
        if (FakeWinePromotionChecker().isFakeWinePromotion(promotionTypeCode)) {
            val promotionTitle = getString(R.string.product_fake_wine_promotion_title)
            FakeWinePromotionBottomSheet.newInstance(promotionTitle, promotionExpiryDate)
                .show(parentFragmentManager, "ProductListFragment")
        } else if (parentActivity !is PromotionView) {
            PromotionDetailFlow(
                context = requireContext(),
                promotionId = promotionId,
                promotionTitle = promotionDescription,
                promotionDate = promotionExpiryDate,
            ).launch()
        }
    }

    override fun dismissErrorView() {
        ViewVisibility.hide(binding.productListErrorView)
    }

    /**
     * Resets the total to zero before clearing the items, leaving the adapter empty for the next
     * load.
     */
    override fun clearProducts() {
        adapter.apply {
            setTotalCount(0)
            setItems(listOf())
        }
    }

    /**
     * Load failures go through showErrorOrContent with the matching dialog, SSL failures always
     * show their dialog, deep link failures are handed to the parent, and any other state hides
     * the error view.
     */
    override fun showErrorState(screenState: CategoryErrorType, action: (() -> Unit)?) {
        when (screenState) {
            CategoryErrorType.GENERIC_ERROR,
            CategoryErrorType.REQUEST_FAILED,
            ->
                showErrorOrContent(screenState, action, ::showFailedDialog)
            CategoryErrorType.NETWORK_ERROR -> showErrorOrContent(screenState, action, ::showNoNetworkDialog)
            CategoryErrorType.SSL_HANDSHAKE_ERROR -> ErrorDialogs.showSslErrorDialog(this)
            CategoryErrorType.DEEP_LINK_ERROR -> handleDeepLinkError()
            else -> { hideErrorView() }
        }
    }

    override fun refresh() {
        // Runs inside the view lifecycle scope, so the refresh is cancelled if the view is
        // destroyed first.
        ErrorDialogs.viewLifecycleScope(this).launch {
            viewModel.refreshScreen(
                analyticsScreen = analyticsScreen,
                term = searchTerm,
            )
        }
    }

    override fun updateScreenState(screenState: CategoryErrorType) {
        showScreenState(screenState)
    }

    override fun onProductAction(product: Product?, position: Int) {
        viewModel.handleProductAction(product, position)
    }

    override fun onAddToTrolley(product: Product, quantity: Quantity, position: Int) {
        viewModel.addToTrolley(product, quantity, position, analyticsScreen, findingMethod)
    }

    override fun onRemoveFromTrolley(product: Product, quantity: Quantity, position: Int) {
        viewModel.removeFromTrolley(product, quantity, position, analyticsScreen, findingMethod)
    }

    /**
     * The order matters: the click is tracked and the line number saved before the product is
     * selected and the add product flow is launched.
     */
    override fun onProductClicked(product: Product, position: Int) {
        viewModel.trackProductClick(product, position, analyticsScreen, findingMethod)
        viewModel.saveLastClickedLineNumber(product.lineNumber)

        viewModel.selectProduct(product)

        AddProductFlow(
            context = requireContext(),
            lineNumber = product.lineNumber,
            sku = product.sku,
            productFilter = product.hasProductFilter,
            skuItem = product.skuItem,
            position = position,
            screen = analyticsScreen,
            level = currentTaxonomyLevel(),
            searchTerm = searchTerm,
            isForgottenFavouritesFlow = requireArguments().getBoolean("IS_FORGOTTEN_FAVOURITES_FLOW_EXTRA_KEY"),
            isSimplifiedVersionFlow = requireArguments().getBoolean("IS_SIMPLIFIED_VERSION_FLOW_EXTRA"),
            journeyOrigin = journeyOrigin,
        ).launch()
    }

    /**
     * Changes to the trolley are made only after the login check on the current window passes.
     */
    override fun onTrolleyItemAdded(lineNumber: String, quantity: Quantity) {
        FeatureGate.runWithLoginCheck(
            requireActivity().window.decorView,
            requireActivity(),
            viewModel.isUserLoggedIn(),
        ) { viewModel.addTrolleyItem(lineNumber, quantity) }
    }

    override fun onPersonalisedMessageClicked(
        productQuantity: Long,
        lineNumber: String,
        quantity: Quantity,
        skuId: String?,
        completedSlots: Int,
        state: PersonalisedMessageState
    ) {
        // The personalised message flow, like the trolley changes, is launched only after the
        // login check passes.
        FeatureGate.runWithLoginCheck(
            requireActivity().window.decorView,
            requireActivity(),
            viewModel.isUserLoggedIn(),
        ) {
            PersonalisedMessageFlow(
                context = requireActivity(),
                productQuantity = productQuantity,
                lineNumber = lineNumber,
                quantity = quantity,
                messageState = state,
                skuId = skuId,
                completedSlots = completedSlots,
                isSearchJourney = parentActivity?.isSearchJourney() ?: false,
            ).launch()
        }
    }

    override fun onTrolleyItemUpdated(productQuantity: Long, lineNumber: String, quantity: Quantity) {
        FeatureGate.runWithLoginCheck(
            requireActivity().window.decorView,
            requireActivity(),
            viewModel.isUserLoggedIn(),
        ) { viewModel.updateTrolleyItem(productQuantity, lineNumber, quantity) }
    }

    /**
     * The conflict flow is always launched, and the forgotten favourites flow is launched after it
     * only for non-blocking conflicts when the flag argument is set.
     */
    override fun onConflictClicked(conflict: ConflictEntity) {
        ConflictFlow(
            conflict = conflict,
            conflictType = ConflictHandler.isBlocking(conflict),
        ).launch()

        if (shouldShowForgottenFlow(conflict)) {
            ForgottenFavouritesFlow().launch()
        }
    }

    /**
     * The line number is saved first. If the feature is unavailable, a dialog is shown; if the
     * user is logged out, login is launched; otherwise the favourite is toggled. New favourites
     * are tracked as Browse when there is no search term and as Search otherwise.
     */
    override fun onFavouriteClicked(product: Product, position: Int) {
        viewModel.saveLastClickedLineNumber(product.lineNumber)

        if (!FeatureGate.isAvailable()) {
            ErrorDialogs.showFeatureUnavailableDialog(this)
        } else {
            if (!viewModel.isUserLoggedIn()) {
                LoginFlow(
                    activity = requireActivity(),
                ).launch()
                return
            }

            if (product.isFavourite) {
                viewModel.removeFavourite(product)
            } else {
                viewModel.addFavourite(
                    product,
                    position,
                    if (searchTerm.isEmpty()) FirebaseScreen.Browse else FirebaseScreen.Search,
                )
            }
        }
    }

    /**
     * Clearing the adapter and resetting the scroll listener before loading means paging offsets
     * start from zero for the new parameters.
     */
    override fun onSearchParamsChanged(searchParams: SearchParams<ProductsParams>) {
        clearProducts()
        scrollListener.reset()
        viewModel.loadProducts(searchParams)
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        // Closing a dialog with DismissAndCloseScreen navigates away only when no list elements
        // have loaded, so users with results stay on the list.
        if (action == AlertAction.Defaults.DismissAndCloseScreen) {
            if (viewModel.productListElements().value.isNullOrEmpty()) {
                ScreenNavigator(requireActivity()).show()
            }
        }
    }

    override fun getLogTag() = "ProductListFragment"

    /**
     * Returns null when detached or when the parent has no toolbar config.
     */
    fun currentTaxonomyLevel(): TaxonomyLevel? = parentActivity?.toolbarConfig()?.taxonomyLevel

    ////////////////////////////////////
    // Animation stuff
    ////////////////////////////////////

    private var isElevated: Boolean = false

    /**
     * Combines app bar offset changes with list scroll events and drops repeated pairs. A non-zero
     * offset raises the app bar and hides the temp divider once; returning to a zero offset only
     * resets them when the first completely visible item is at position 0. isElevated stops the
     * raised branch from repeating.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tempDivider = activity?.findViewById<View>(R.id.temp_divider)

        activity?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.run {
            val ob1 = AppBarObservables.offsetChanges(this)
            val ob2 = RecyclerViewObservables.scrollEvents(binding.productListRecycler)
            val ob3 = ObservableUtils.distinctUntilChanged(ObservableCombiner.combine(ob1, ob2))
            val subscription = ob3.subscribe { event ->
                val offset = event.first
                val lm = event.second.view.layoutManager as LinearLayoutManager
                val offsetPosition = lm.findFirstCompletelyVisibleItemPosition()

                if (offset != 0) {
                    if (!isElevated) {
                        ViewCompat.setElevation(this, this@ProductsListFragment.resources.getDimension(R.dimen.default_four_dp))

                        tempDivider?.let { ViewVisibility.hide(it) }
                        isElevated = true
                    }
                } else if (offsetPosition == 0) {
                    ViewCompat.setElevation(this, 0f)

                    tempDivider?.let { ViewVisibility.show(it) }
                    isElevated = false
                }
            }

            // Adding the subscription to disposables ties its disposal to the fragment's
            // disposable set.
            ProductsListFragmentDisposables.add(subscription, disposables)
        }
    }

    /**
     * viewModel and paramsContract are set before super.onCreateView, so both exist by the time
     * the view is built and bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = createViewModelInstance()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Marks the screen as hidden on every pause, pairing with onResume so the view model knows
        // when the list is on screen.
        viewModel.setScreenVisible(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setScreenVisible(true)
    }

    override fun onStop() {
        super.onStop()
        // Notifies the view model on every stop, after the super call.
        viewModel.onScreenStopped()
    }
}
