/*
 * Shows a paged, scrollable product list for search, browse and favourites screens, configured
 * entirely from fragment arguments built by the companion factory. When attached, it binds to a
 * host that implements SearchResultsView, either the activity or the parent fragment, and on view
 * creation it pulls shared filter and parameter view models from the store owner that host
 * exposes. Data flows in from the view model as flows: side effects, host parameters and the view
 * state. The state decides whether the RecyclerView, the compose no-results view or the error view
 * is visible. Taps from the adapter, the carousels and the promotions come back through the
 * listener overrides, which update the view model, gate on login and connectivity, and navigate
 * through the host's tab map when it provides a matching destination.
 */
package productlist

import activityext.contentView
import app.productlist.adapter.EndlessScrollListener
import app.productlist.adapter.ProductListAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import closeflow.CloseFlowNavigator
import com.alrato.sdk.services.slot.model.SlotType
import app.extensions2.getColor as getColorCompat
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.groceries.features.personalisedmessage.MessageMode as PersonalisedMessageMode
import com.alrato.groceries.features.search.activities.SearchResultsSource as ParamsContract
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.features.search.fragments.model.SearchType
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.search.client.model.TaxonomyLevel
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.recyclerview.ControlledScrollLayoutManager
import app.search4.ConflictInformationViewStateProvider
import conflict.extensions.hasTrigger as hasTriggerUid
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.databinding.ProductListBaseBinding
import decoration.InsetDividerDecoration
import decoration.SeparatorDecoration
import app.trolley.uom.TrolleyQuantityUomDialog as SearchUomDialog
import app.caldetia.errors.CaldeTiaError as ErrorType
import app.snackbar.helpers.getDrawableCompat
import app.view.gone
import app.view.invisible
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.view.visible
import melbelio.FilterSortActions
import app.extensions2.navigateWithSelectedTab
import app.extensions2.showDepositReturnSheet
import app.extensions2.viewLifecycleScope
import app.search.MultiSearchExperiment as JourneyOrigin
import kotlinx.coroutines.launch
import search.list.SearchListItem
import navigation.NavigationDestination
import app.navigation3.PersonaliseMessageNavigator
import app.navigation3.CarouselProductNavigator
import app.navigation3.CategoryProductsNavigator as CategoryProductNavigator
import app.navigation3.ConflictClickCommand
import app.navigation3.ForgottenFavouritesNavigator
import app.navigation3.LoginNavigator
import app.navigation3.ProductNavigator
import app.promotion.navigation.PromotionData
import app.promotion.navigation.PromotionNavigator
import app.promotion.navigation.promotionNavigatorLazy
import app.mapping.toQuantity
import app.search.filter.ScreenAction
import app.search.filter.ScreenParams
import app.formatting.LoadState as ErrorState
import app.utils.Optional
import theme.AppTheme
import theme.AppTheme as ThemedContent
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.productlist2.ProductListViewModel
import app.productlist2.ProductListViewModelFactory as ProductListViewModelProviderFactory
import search.screen.SearchScreen as ProductListScreenViewState
import app.search4.NoContentScreen as EmptyStateContent
import app.melbelio.ProductQuantityFragment
import javax.inject.Inject

/**
 * The fragment registers itself as a lifecycle observer in onFragAttach and unregisters in
 * onFragDetach. It passes itself to the adapter and to the empty-state compose content as their
 * listener, so every row, carousel and promotion callback ends up in the overrides below.
 */
class ProductListFragment :
    ProductListFragmentBase<ProductListBaseBinding>(),
    EntertainingSearchView<ProductsParams>,
    LifecycleObserver,
    ViewedProductListener,
    ProductLineListener {

    @Inject
    lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider

    @Inject
    lateinit var assistedVMFactory: ProductListViewModel.Factory<ProductsParams>

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    /**
     * Set in onFragAttach and cleared in onFragDetach. Calls of the form contract?.… become silent
     * no-ops while no host is attached, which includes all navigation that depends on
     * getSearchTabs.
     */
    private var contract: SearchResultsView? = null
    /**
     * Shared view model from the host's store owner. It is only filled in by initViewModel when a
     * host is attached, and its results flow feeds updateSearchParams.
     */
    private var paramsContract: ParamsContract<ProductsParams>? = null
    /**
     * The same shared view model, kept only when it also implements FilterSortActions.
     * applyScreenParams pushes filter and sort state into it.
     */
    private var productsParams: FilterSortActions? = null
    /**
     * Created in setupRecyclerView and removed and nulled in onDestroyView. Both listener fields
     * must therefore be non-null by the time the view is destroyed, or the !! there throws.
     */
    private var scrollListener: EndlessScrollListener? = null
    private var scrollTracker: RecyclerView.OnScrollListener? = null
    /**
     * Assigned in onCreateView from productListViewModel, so it refers to the same instance. Any
     * access before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProductListViewModel<ProductsParams>
    /**
     * Gets the host's tab map so that promotion navigation can target an in-graph destination.
     * When no host is attached, it falls back to an empty map.
     */
    private val promotionNavigator: PromotionNavigator by promotionNavigatorLazy {
        contract?.getSearchTabs() ?: emptyMap()
    }

    /**
     * Required argument. If the arguments bundle is missing or lacks ARGS_ANALYTICS_SCREEN, the !!
     * throws a NullPointerException on every read.
     */
    private val analyticsScreen: FirebaseScreen
        get() {
            val arguments = arguments
            val screen = if (arguments != null) {
                // On API 33 and above, the class-typed getParcelable overload is used; older
                // releases fall back to the untyped, deprecated call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(ARGS_ANALYTICS_SCREEN, FirebaseScreen::class.java)
                } else {
                    arguments.getParcelable(ARGS_ANALYTICS_SCREEN)
                }
            } else {
                null
            }
            return screen!!
        }
    private val categoryName get() = arguments?.getString(ARGS_CATEGORY_NAME)
    /**
     * Defaults to true when the key is absent. If there are no arguments at all, the == true
     * comparison turns the null into false.
     */
    private val hasCountElement get() = arguments?.getBoolean(ARGS_HAS_COUNT_ELEMENT, true) == true
    private val hasSortBar get() = arguments?.getBoolean(ARGS_HAS_SORT_BAR, true) == true

    /**
     * Casts the RecyclerView's layout manager on every read. It is only valid after
     * setupRecyclerView has installed the ControlledScrollLayoutManager.
     */
    private val controlledLayoutManager: ControlledScrollLayoutManager
        get() = binding.recyclerView.layoutManager as ControlledScrollLayoutManager

    /**
     * The factory receives the assisted factory, a string resolver, this fragment and the current
     * arguments. The view model is therefore built from the same bundle that the getters below
     * read.
     */
    private val productListViewModel: ProductListViewModel<ProductsParams> by viewModels(
        factoryProducer = {
            ProductListViewModelProviderFactory(assistedVMFactory, { getString(it) }, this, arguments)
        },
    )

    /**
     * Required argument, handled exactly like analyticsScreen. A missing screen type throws on the
     * first read from isSearchScreen or isFavouritesScreen.
     */
    private val productListScreenType: ProductListScreenType
        get() {
            val arguments = arguments
            val type = if (arguments != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(ARGS_SCREEN_TYPE, ProductListScreenType::class.java)
                } else {
                    arguments.getParcelable(ARGS_SCREEN_TYPE)
                }
            } else {
                null
            }
            return type!!
        }

    /**
     * Never null. An absent term becomes the empty string, which onProductClick and
     * buildNoResultsMessage treat as "not a search".
     */
    private val searchTerm get() = arguments?.getString(ARGS_SEARCH_TERM).orEmpty()

    private val isForgottenFavouritesFlow: Boolean
        get() = arguments?.getBoolean(ARGS_IS_FORGOTTEN_FAVOURITES_FLOW) == true

    private val isSearchScreen get() = productListScreenType is ProductListScreenType.Search

    private val isFavouritesScreen get() = productListScreenType is ProductListScreenType.Favourites

    private val showSimilarProducts get() = arguments?.getBoolean(ARGS_SHOW_SIMILAR_PRODUCTS, false) ?: false

    /**
     * May be null, either because the key was stored with a null value by Factory or because the
     * stored object is not a JourneyOrigin (the cast is safe on older releases).
     */
    private val journeyOrigin get() =
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(ARGS_JOURNEY_ORIGIN, JourneyOrigin::class.java)
            } else {
                bundle.getSerializable(ARGS_JOURNEY_ORIGIN) as? JourneyOrigin
            }
        }

    /**
     * The lambdas defer the lookup of the layout manager and adapter until the controller uses
     * them. This matters because both are only installed in setupRecyclerView, after this property
     * could first be referenced.
     */
    private val listController: SearchListController by lazy {
        SearchListController({ controlledLayoutManager }, { productListAdapter })
    }

    private var isPendingRequest: Boolean = false

    /**
     * Covers only these three states. showScreenError uses getValue, so an Error view state
     * carrying any other ErrorState, such as DEEP_LINK_ERROR, throws NoSuchElementException.
     */
    private val errorMessageMap = mapOf(
        ErrorState.GENERIC_ERROR to ErrorType.REQUEST_FAILED,
        ErrorState.REQUEST_FAILED to ErrorType.REQUEST_FAILED,
        ErrorState.NETWORK_ERROR to ErrorType.NO_NETWORK,
    )

    /**
     * Called from the STARTED-scoped collector of the host's parameter flow. It forwards each new
     * (possibly empty) parameter set to the view model, which then reloads accordingly.
     */
    fun updateSearchParams(searchParams: Optional<ProductsParams>) {
        viewModel.updateSearchParams(searchParams)
    }

    companion object {
        /**
         * Builds the fragment and its arguments bundle. Nullable extras are only written when
         * present, except journeyOrigin, which is always written, even as null. hasCountElement
         * defaults to false here, while the getter defaults to true when the key is missing; the
         * two never conflict because Factory always writes the key.
         */
        fun Factory(
            analyticsScreen: FirebaseScreen,
            searchTerm: String? = null,
            searchType: SearchType? = null,
            categoryName: String? = null,
            categoryId: String? = null,
            hasCountElement: Boolean = false,
            hasSortBar: Boolean = true,
            showSimilarProducts: Boolean = false,
            screenType: ProductListScreenType,
            isForgottenFavouritesFlow: Boolean = false,
            isSimplifiedFlow: Boolean = false,
            findingMethod: String? = null,
            journeyOrigin: JourneyOrigin? = null,
        ): ProductListFragment = ProductListFragment().apply {
            this.arguments = Bundle().apply {
                putParcelable(ARGS_ANALYTICS_SCREEN, analyticsScreen)
                putParcelable(ARGS_SCREEN_TYPE, screenType)
                putBoolean(ARGS_HAS_COUNT_ELEMENT, hasCountElement)
                putBoolean(ARGS_HAS_SORT_BAR, hasSortBar)
                putBoolean(ARGS_SHOW_SIMILAR_PRODUCTS, showSimilarProducts)
                putBoolean(ARGS_IS_FORGOTTEN_FAVOURITES_FLOW, isForgottenFavouritesFlow)
                putBoolean(ARGS_IS_SIMPLIFIED_FLOW, isSimplifiedFlow)
                searchTerm?.let {
                    putString(ARGS_SEARCH_TERM, it)
                }
                searchType?.let {
                    putParcelable(ARGS_SEARCH_TYPE, it)
                }
                categoryName?.let {
                    putString(ARGS_CATEGORY_NAME, it)
                }
                categoryId?.let {
                    putString(ARGS_CATEGORY_ID, it)
                }
                findingMethod?.let {
                    // The raw finding-method string is wrapped in a FindingMethod parcelable
                    // before storage. Readers must therefore expect that type under this key, not
                    // a String.
                    putParcelable(ARGS_FINDING_METHOD, FindingMethod.create(it))
                }
                putSerializable(ARGS_JOURNEY_ORIGIN, journeyOrigin)
            }
        }

        private const val ARGS_ANALYTICS_SCREEN = "analytics_screen"
        private const val ARGS_SEARCH_TERM = "search_term"
        private const val ARGS_SEARCH_TYPE = "search_type"
        private const val ARGS_FINDING_METHOD = "finding_method"
        private const val ARGS_CATEGORY_NAME = "category_name"
        private const val ARGS_CATEGORY_ID = "category_id"
        private const val ARGS_HAS_COUNT_ELEMENT = "has_count_element"
        private const val ARGS_HAS_SORT_BAR = "has_sort_bar"
        private const val ARGS_SCREEN_TYPE = "screen_type"
        private const val ARGS_SHOW_SIMILAR_PRODUCTS = "show_similar_products"
        private const val ARGS_IS_FORGOTTEN_FAVOURITES_FLOW = "is_forgotten_favourites_flow"
        private const val ARGS_IS_SIMPLIFIED_FLOW = "is_simplified_version"
        private const val ARGS_JOURNEY_ORIGIN = "journey_origin"
        private const val UOM_QUANTITY_REQUEST_KEY = "change_quantity_unit_type"
        private const val RECOMMENDED_PRODUCTS_ORIGIN = "from_carousel"
        private const val FORGOTTEN_FAVOURITES_REQUEST_CODE = 21
    }

    /**
     * The view model must be resolved before the base class inflates and sets up the layout,
     * because setupLayout and setupUiBindings read viewModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onFragDetach() {
        contract = null
        lifecycle.removeObserver(this)
    }

    /**
     * The two listeners created in setupRecyclerView are detached and dropped so the RecyclerView
     * does not keep references to them after the view is destroyed. This must happen before super
     * tears down the binding.
     */
    override fun onDestroyView() {
        binding.recyclerView.run {
            removeOnScrollListener(scrollListener!!)
            removeOnScrollListener(scrollTracker!!)
        }
        scrollListener = null
        scrollTracker = null
        super.onDestroyView()
    }

    /**
     * The activity is tried first, then the parent fragment. If neither implements
     * SearchResultsView, attaching fails with IllegalArgumentException.
     */
    override fun onFragAttach(context: Context) {
        contract = context as? SearchResultsView
            ?: parentFragment as? SearchResultsView
                    ?: throw IllegalArgumentException("Fragment's parent must implement ProductListFragmentContract.Activity")
        lifecycle.addObserver(this)
    }

    /**
     * The view model is told about visibility from onPause and onResume, so it only treats the
     * list as visible while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onVisibilityChanged(true)
    }

    /**
     * Records the sponsored click for the promotion's line before navigating, so the event is
     * logged whichever destination is reached.
     */
    override fun onAction(action: PromotionData) {
        viewModel.onSponsoredProductClicked(action.lineNumber)
        promotionNavigator.navigate(action)
    }

    override fun onViewedProductChanged(viewedProduct: ViewedProduct) {
        viewModel.onProductViewed(viewedProduct)
    }

    override fun onViewedProductsCleared() {
        viewModel.onProductViewed(null)
    }

    // The host asks for these (FavouritesFragment: ScrollToTop effect, sign-out and error states).
    override fun resetSearch() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun refreshResults() {
        viewModel.reload()
    }

    /**
     * The sponsored click is recorded before any gate, so it is logged even when offline or logged
     * out. The checks then go in order: no connectivity shows a dialog, a logged-out user (state
     * not true, including null) is sent to login, a favourite is passed to onProductSelected, and
     * anything else is recorded as viewed. For example, a tap on a non-favourite product while
     * logged in with searchTerm "" reports FirebaseScreen.Browse; with searchTerm "milk" it
     * reports FirebaseScreen.Search.
     */
    override fun onProductClick(product: Product, position: Int) {
        viewModel.onSponsoredProductClicked(product.lineNumber)
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            return
        }

        if (viewModel.loggedInState.value != true) {
            LoginNavigator(
                requireActivity(),
                isOAuthEnabled = viewModel.loginPromptOption(),
            ).navigate()
            return
        } else if (product.isFavourite) {
            viewModel.onProductSelected(product)
        } else {
            viewModel.onProductViewed(
                product,
                position,
                if (searchTerm.isEmpty()) FirebaseScreen.Browse else FirebaseScreen.Search,
            )
        }
    }

    /**
     * Runs in the view lifecycle scope, so the trolley sync is cancelled if the view is destroyed
     * first.
     */
    fun onCartCleared() {
        viewLifecycleScope.launch { viewModel.syncTrolley2() }
    }

    /**
     * Looks the product up by line number and converts the UI quantity to the domain Quantity.
     * Unknown lines are silently ignored.
     */
    override fun onQuantityChanged(lineNumber: String, quantity: UiQuantity, index: Int) {
        viewModel.getProductForLine(lineNumber)?.let { viewModel.updateQuantity(it, quantity.toQuantity(), index) }
    }

    /**
     * Navigation only happens when a host supplies a tab map. If the map holds a NavigationAction
     * for the product screen, the product opens inside the nav graph with the navigator's
     * arguments and the selected tab; otherwise the navigator opens the product itself.
     */
    override fun onProductClicked(lineNumber: String, productId: String, hasPromotion: Boolean, promotionDescription: String?, index: Int) {
        viewModel.onCarouselProductClicked(lineNumber, index)
        contract?.getSearchTabs()?.let {
            val productNavigator = ProductNavigator(
                context = requireContext(),
                lineNumber = lineNumber,
                productId = productId,
                hasPromotion = hasPromotion,
                promotionDescription = promotionDescription,
                position = index,
                screenName = screenName,
            )

            when (val action = it[R.id.product_screen]) {
                is NavigationDestination.NavigationAction -> {
                    findNavController().navigateWithSelectedTab(
                        currentScreenId = action.currentScreenId,
                        navigateToId = action.navigateToId,
                        args = productNavigator.arguments,
                    )
                }
                else -> productNavigator.openProduct()
            }
        }
    }

    override val logTag: String = "ProductListFragment"

    override val screenName: FirebaseScreen get() = analyticsScreen

    /**
     * Like onProductClicked, but it builds a richer ProductNavigator from the full Product, adding
     * the taxonomy level, search term, flow flags and journey origin. requireArguments() throws if
     * the fragment has no arguments.
     */
    override fun onProductAddClick(product: Product, position: Int) {
        viewModel.onProductClicked(product, position)
        viewModel.onSponsoredProductClicked(product.lineNumber)
        contract?.getSearchTabs()?.let {
            val productNavigator = ProductNavigator(
                context = requireContext(),
                lineNumber = product.lineNumber,
                productId = product.productId,
                hasPromotion = product.hasPromotion,
                promotionDescription = product.promotionDescription,
                position = position,
                screenName = analyticsScreen,
                taxonomyLevel = getTaxonomyLevel(),
                searchTerm = searchTerm,
                isForgottenFavouritesFlow = isForgottenFavouritesFlow,
                isSimplifiedFlow = requireArguments().getBoolean(ARGS_IS_SIMPLIFIED_FLOW),
                journeyOrigin = journeyOrigin,
            )

            when (val action = it[R.id.product_screen]) {
                is NavigationDestination.NavigationAction -> {
                    findNavController().navigateWithSelectedTab(
                        currentScreenId = action.currentScreenId,
                        navigateToId = action.navigateToId,
                        args = productNavigator.arguments,
                    )
                }
                else -> productNavigator.openProduct()
            }
        }
    }

    /**
     * Asks the host's header view to resolve the current taxonomy level. It is null when there is
     * no host or no header.
     */
    private fun getTaxonomyLevel(): TaxonomyLevel? {
        return contract?.getHeaderView()?.resolveLevel()
    }

    // ProductLineListener members that forward to the handlers above.
    override fun onProductTapped(lineNumber: String, productId: String, hasPromotion: Boolean, promotionDescription: String, index: Int) =
        onProductClicked(lineNumber, productId, hasPromotion, promotionDescription, index)

    override fun onProductViewed(productId: String, position: Int) = onLinePositioned(productId, position)

    override fun onViewAllRecommendedClicked() = onClearAll()

    override fun onPromotionTapped(action: PromotionData) = onAction(action)

    override fun onPromotionClicked(promotion: PromotionData) = onAction(promotion)

    override fun onUomClicked(productId: String, unit: UnitOfMeasure, position: Int) = onUnitSelected(productId, unit, position)

    override fun onIncrementQuantity(lineNumber: String, quantity: UiQuantity, index: Int) =
        viewModel.onCarouselQuantityIncreased(lineNumber, quantity, index)

    override fun onPlusQuantityClicked(productId: String, quantity: UiQuantity, position: Int) =
        onIncrementQuantity(productId, quantity, position)

    override fun onDecrementQuantity(lineNumber: String, quantity: UiQuantity, index: Int) =
        viewModel.onCarouselQuantityDecreased(lineNumber, quantity, index)

    override fun onMinusQuantityClicked(productId: String, quantity: UiQuantity, position: Int) =
        onDecrementQuantity(productId, quantity, position)

    /**
     * Unknown line numbers are ignored. Otherwise removal is delegated to onProductRemoved with
     * the row index.
     */
    override fun removeItem(lineNumber: String, index: Int) {
        viewModel.getProductForLine(lineNumber)?.let { onProductRemoved(it, index) }
    }

    override fun onLinePositioned(lineNumber: String, index: Int) {
        viewModel.onCarouselProductViewed(lineNumber, index)
    }

    override fun setEntertainingBadgeVisible(shouldShowEntertainingBadge: Boolean) {
        productListAdapter.setShowEntertainingBadge(shouldShowEntertainingBadge)
    }

    override fun setupBinding(): ProductListBaseBinding {
        return ProductListBaseBinding.inflate(layoutInflater)
    }

    /**
     * The filter bar is looked up on the parent fragment's view when there is one, otherwise on
     * the activity's content view. The !! throws if neither exists.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupRecyclerView()
        attachFilterBarScrollListener((parentFragment?.view ?: requireActivity().contentView())!!)
    }

    /**
     * Returns without adding a listener when the container is not in that view hierarchy.
     * Otherwise, every scroll event recomputes the elevation: canScrollVertically(-1) is true
     * whenever there is content above the visible area, so the bar uses the raised elevation away
     * from the top and the resting elevation at the top.
     */
    private fun attachFilterBarScrollListener(parentView: View) {
        val filterSortBarContainer = parentView.findViewById<View>(R.id.filter_sort_bar_container) ?: return
        val raisedElevation = parentView.resources.getDimensionPixelSize(R.dimen.default_four_dp)
        val restingElevation = parentView.resources.getDimensionPixelSize(R.dimen.default_two_dp)
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Lift the filter bar while the list is scrolled away from its top
                    val elevation = if (recyclerView.canScrollVertically(-1)) raisedElevation else restingElevation
                    filterSortBarContainer.elevation = elevation.toFloat()
                }
            },
        )
    }

    /**
     * Each flow is collected under a different lifecycle state. View effects are collected while
     * CREATED so errors and conflicts are still handled when stopped, host parameters while
     * STARTED, and view state only while RESUMED. repeatOnLifecycle cancels each collector below
     * its state and restarts it on return.
     */
    override fun setupUiBindings() {
        viewModel.searchTags.observe(viewLifecycleOwner) {
            contract?.showSearchTags(it ?: emptyList())
        }
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.pagingFlow.collect { handleViewEffect(it) }
            }
        }
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paramsContract?.observeResults()?.collect { updateSearchParams(it) }
            }
        }
        // Only the first non-null category list is sent to the host. After that, the observer
        // removes itself, so later emissions do not re-show subcategories.
        viewModel.categories.observe(viewLifecycleOwner) {
            if (it != null) {
                contract?.showSubcategories(it)
                viewModel.categories.removeObservers(viewLifecycleOwner)
            }
        }

        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.viewState.collect { onViewStateChanged(it) }
            }
        }
    }

    /**
     * Runs from onCreateView, and depends on onFragAttach having set contract. With no host, the
     * shared view models stay null and only the fragment's own view model is returned.
     * getViewModelClass() must be non-null when a host exists, or the !! throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initViewModel(): ProductListViewModel<ProductsParams> {
        contract?.let {
            paramsContract = ViewModelProvider(it.getStoreOwner()).get(it.getViewModelClass()!!) as ParamsContract<ProductsParams>
            val p = ViewModelProvider(it.getStoreOwner()).get(it.getViewModelClass()!!)
            productsParams = p as? FilterSortActions
        }
        return productListViewModel
    }

    /**
     * The same login gate as onProductClick: any login state other than true opens login instead
     * of changing the quantity.
     */
    fun onQuantityEdited(lineNumber: String, quantity: UiQuantity, index: Int) {
        if (viewModel.loggedInState.value != true) {
            LoginNavigator(
                requireActivity(),
                isOAuthEnabled = viewModel.loginPromptOption(),
            ).navigate()
            return
        } else {
            onQuantityChanged(lineNumber, quantity, index)
        }
    }

    /**
     * Does nothing for unknown lines. For example, a product that already has a personalised
     * message opens in EDIT mode, and one without opens in ADD_TO_TROLLEY mode.
     */
    override fun openPersonalisedCakeBottomSheet(lineNumber: String, quantity: UiQuantity, index: Int) {
        val product = viewModel.getProductForLine(lineNumber) ?: return
        onQuantityUpdated(
            product = product,
            quantity = quantity.toQuantity(),
            state = if (product.personalisedMessage != null) PersonalisedMessageMode.EDIT else PersonalisedMessageMode.ADD_TO_TROLLEY,
            index = index,
        )
    }

    /**
     * The base handling runs first, then the view model records the quantity together with the
     * message.
     */
    override fun onProductAdded(product: Product, quantity: Quantity, message: String, index: Int) {
        super.onProductAdded(product, quantity, message, index)
        viewModel.onQuantityChangedWithMessage(product, quantity, message, index)
    }

    override fun onLineNumberSelected(lineNumber: String) {
        viewModel.onConflictClicked(lineNumber)
    }

    /**
     * Routes the carousel's favourite tap through onProductClick, so it goes through the same
     * connectivity, login and favourite checks.
     */
    override fun onCarouselFavouriteClicked(lineNumber: String, position: Int) {
        viewModel.getProductForLine(lineNumber)?.let {
            onProductClick(it, position)
        }
    }

    /**
     * The update is passed to runWithErrorHandling, which hands it to the error handler together
     * with the current login state.
     */
    override fun onQuantityChanged(product: Product, quantity: Quantity, position: Int) {
        runWithErrorHandling {
            viewModel.updateQuantity(product, quantity, position)
        }
    }

    /**
     * The result listener is registered, keyed by the request key and scoped to the view
     * lifecycle, before the dialog is shown. Registering again for the same key replaces the
     * earlier listener, so the callback uses this call's lineNumber and index. A missing or
     * wrongly typed "selected_item" result is ignored.
     */
    override fun onUnitSelected(lineNumber: String, currentUnit: UnitOfMeasure, index: Int) {
        parentFragmentManager.setFragmentResultListener(UOM_QUANTITY_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val selectedUnit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("selected_item", UnitsOfMeasure::class.java)
            } else {
                bundle.getSerializable("selected_item") as? UnitsOfMeasure
            }
            if (selectedUnit != null) {
                viewModel.onCarouselUomSelected(lineNumber, selectedUnit, index)
            }
        }
        // The dialog is preselected with the current unit, mapped by enum name through
        // safeValueOf, and shown using the request key as its tag.
        SearchUomDialog(UnitsOfMeasure.safeValueOf(currentUnit.name))
            .show(parentFragmentManager, UOM_QUANTITY_REQUEST_KEY)
    }

    /**
     * Forces a full rebind of every row, bypassing the controller's diffed updates.
     */
    fun onSelectionCleared() {
        productListAdapter.notifyDataSetChanged()
    }

    /**
     * The view-similar event is only recorded when a host with a tab map is attached. The category
     * id goes into the nav arguments under ARGS_CATEGORY_ID, or to CategoryProductNavigator when
     * the map has no similar-products action.
     */
    override fun onCategorySelected(categoryId: String) {
        contract?.getSearchTabs()?.let {
            viewModel.onViewSimilarClicked()
            when (val action = it[R.id.similar_products_screen]) {
                is NavigationDestination.NavigationAction -> {
                    findNavController().navigateWithSelectedTab(
                        currentScreenId = action.currentScreenId,
                        navigateToId = action.navigateToId,
                        args = bundleOf(ARGS_CATEGORY_ID to categoryId),
                    )
                }
                else -> CategoryProductNavigator(requireContext(), categoryId, false).open()
            }
        }
    }

    /**
     * Picks TRENDING on the search screen and CHOSEN_FOR_YOU elsewhere. The enum name is passed as
     * a string under RECOMMENDED_PRODUCTS_ORIGIN; for example, a favourites screen sends
     * "CHOSEN_FOR_YOU".
     */
    override fun onClearAll() {
        contract?.getSearchTabs()?.let { navActions ->
            viewModel.onViewAllClicked()
            val recommendationType = if (isSearchScreen) RecommendationType.TRENDING else RecommendationType.CHOSEN_FOR_YOU
            when (val action = navActions[R.id.recommended_products_screen]) {
                is NavigationDestination.NavigationAction -> {
                    findNavController().navigateWithSelectedTab(
                        currentScreenId = action.currentScreenId,
                        navigateToId = action.navigateToId,
                        args = bundleOf(RECOMMENDED_PRODUCTS_ORIGIN to recommendationType.name),
                    )
                }
                else -> CarouselProductNavigator(requireContext(), recommendationType).openCarouselProduct()
            }
        }
    }

    fun onProductSelected(product: Product) {
        viewModel.onSponsoredProductClicked(product.lineNumber)
    }

    /**
     * launchWhenCreated suspends the call until the view lifecycle reaches at least CREATED.
     */
    override fun onRefresh() {
        viewLifecycleScope.launchWhenCreated {
            viewModel.onScreenSearched(analyticsScreen, searchTerm)
        }
    }

    override fun onDepositChargeClicked() {
        showDepositReturnSheet()
    }

    override fun addProduct(product: Product, quantity: Quantity, position: Int) {
        runWithErrorHandling { viewModel.onProductAdded(product, quantity, position) }
    }

    private fun handleViewEffect(viewEffect: ScreenAction) {
        when (viewEffect) {
            is ScreenAction.HandleConflictTriggerAction -> handleConflict(viewEffect.conflict)
            is ScreenAction.ShowRequestError -> handleErrorState(viewEffect.screenState)
        }
    }

    /**
     * The host receives the screen state, and the filter, sort and title parameters are applied,
     * before the variant-specific rendering, so they update even for Empty and Error states. An
     * Error passes viewModel::reload as the retry action.
     */
    private fun onViewStateChanged(viewState: ProductListScreenViewState) {
        contract?.showScreenState(viewState.screenState)
        applyScreenParams(viewState.screenParams)
        when (viewState) {
            is ProductListScreenViewState.Empty -> updateSelectedTags()
            is ProductListScreenViewState.Loading -> showProductList(viewState.elementList)
            is ProductListScreenViewState.Content -> showElements(viewState.elementList)
            is ProductListScreenViewState.Error -> showScreenError(viewState.errorState, viewModel::reload)
        }
    }

    /**
     * Request failures share a single dialog, and deep-link failures go to the host. Any other
     * state is deliberately ignored.
     */
    private fun handleErrorState(errorState: ErrorState) {
        when (errorState) {
            ErrorState.GENERIC_ERROR, ErrorState.REQUEST_FAILED -> {
                showRequestFailedDialog()
            }
            ErrorState.NETWORK_ERROR -> {
                showNoNetworkErrorDialog()
            }
            ErrorState.DEEP_LINK_ERROR -> {
                contract?.onDeepLinkError()
            }
            else -> {
                // noop
            }
        }
    }

    /**
     * Filter and sort state only reach the host when its shared view model implements
     * FilterSortActions. The title is only set when the parameters carry one.
     */
    private fun applyScreenParams(screenParams: ScreenParams) {
        productsParams?.applyFilterSortParams(screenParams.filterSortParams)
        screenParams.pageTitle?.let {
            contract?.setTitle2(it)
        }
    }

    /**
     * A conflict with a trigger uid is shown as a dialog. When there is no trigger and the
     * fragment runs in the forgotten-favourites flow, the forgotten-favourites screen opens with
     * the slot type from the activity's intent, falling back to SlotType.UNDEFINED when the extra
     * is absent or of another type.
     */
    private fun handleConflict(conflict: CachedConflict) {
        val hasTriggerUid = conflict.hasTriggerUid()

        ConflictClickCommand(
            conflict = conflict,
            displayDialog = hasTriggerUid,
            logger = logger,
        ).handleClick()

        if (shouldOpenForgottenFavourites(hasTriggerUid)) {
            val activity = requireActivity()
            val slotType = activity.intent.getSerializableExtra("slot_type") as? SlotType ?: SlotType.UNDEFINED
            ForgottenFavouritesNavigator(activity, slotType, FORGOTTEN_FAVOURITES_REQUEST_CODE).navigate()
        }
    }

    private fun shouldOpenForgottenFavourites(hasTrigger: Boolean) =
        !hasTrigger && requireArguments().getBoolean(ARGS_IS_FORGOTTEN_FAVOURITES_FLOW)

    /**
     * The adapter gets this fragment for each of its four listener roles. The layout manager must
     * be set before the EndlessScrollListener is built, because controlledLayoutManager reads it
     * back from the RecyclerView. The adapter is attached last, after the listeners and
     * decorations.
     */
    private fun setupRecyclerView() {
        val isSearchScreen = isSearchScreen
        val hasCountElement = hasCountElement

        val adapter = ProductListAdapter(
            this,
            this,
            this,
            this,
            isSearchScreen,
            hasCountElement,
            showSimilarProducts,
            conflictInformationViewStateProvider,
        )

        val layoutManager = ControlledScrollLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // Clearing the item animator turns off the default change animations for list updates.
        binding.recyclerView.itemAnimator = null

        scrollListener = object : EndlessScrollListener(controlledLayoutManager) {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        }

        scrollTracker = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reports the scroll direction to the host: a positive dy means the user is moving
                // toward later rows, and zero or negative counts as not scrolling down.
                contract?.onListScrolled(dy > 0)
            }
        }

        binding.recyclerView.addOnScrollListener(scrollListener!!)
        binding.recyclerView.addOnScrollListener(scrollTracker!!)
        attachDividers(layoutManager, adapter)
        binding.recyclerView.adapter = adapter
    }

    /**
     * On favourites, the view model's isFilterVisible is passed in as the offer flag, so a visible
     * filter selects the offers empty message.
     */
    private fun getEmptyMessageResId(offerFilterSelected: Boolean) = when {
        offerFilterSelected -> R.string.favourites_offers_empty_message
        else -> R.string.favourites_category_empty_message
    }

    private fun showOfferEmptyState(offerFilterSelected: Boolean) {
        setNoContentBackground()
        showNoContentView(
            message = getString(getEmptyMessageResId(offerFilterSelected)),
            drawableRes = R.drawable.ic_favourite_product_empty_thin_border,
            iconHeightDimen = R.dimen.no_favourites_icon_size,
        )
    }

    /**
     * Clears error and empty views, lets non-search screens sync the selected category tab,
     * reports the last product's promotion to the host, submits the list, and then makes the host
     * visible.
     */
    private fun showElements(elementsList: List<SearchListItem>) {
        clearErrorAndNoContent()
        updateSelectedCategory(elementsList)
        notifyLastBanner(elementsList)
        submitElements(elementsList)
        contract?.setVisible(true)
    }

    /**
     * Loading resets the endless-scroll listener so pagination starts again for the new result
     * set. It does not touch host visibility.
     */
    private fun showProductList(elementsList: List<SearchListItem>) {
        scrollListener?.reset()
        clearErrorAndNoContent()
        submitElements(elementsList)
    }

    /**
     * The retry action is wrapped in a lambda so the error view invokes it on demand. Both the
     * list and the empty view are removed from layout while the error shows.
     */
    private fun showScreenError(screenState: ErrorState, action: () -> Unit) {
        binding.errorView.showError(errorMessageMap.getValue(screenState)) { action() }
        binding.errorView.visible()
        binding.noResults.composeView.gone()
        binding.recyclerView.gone()
    }

    private fun clearErrorAndNoContent() {
        binding.errorView.gone()
        binding.noResults.composeView.gone()
        binding.recyclerView.visible()
    }

    /**
     * Clears the list, then builds the no-results message from only the selected tags. The host is
     * hidden only when no filter is visible, so a user with filters can still change them.
     */
    private fun updateSelectedTags() {
        submitElements(emptyList())
        val selectedTags = viewModel.searchTags.value.orEmpty().filter { it.isSelected }
        val searchTerm = searchTerm
        updateNoResults(
            searchTags = selectedTags,
            searchTerm = searchTerm,
            hasFilters = viewModel.isFilterVisible,
        )
        if (!viewModel.isFilterVisible) {
            contract?.setVisible(false)
        }
    }

    /**
     * The list is made invisible rather than gone, so it keeps its layout space. Search screens
     * show a message built from tags or term, favourites show the offers or category empty state,
     * and all other screens show the generic browse message.
     */
    private fun updateNoResults(searchTags: List<SelectableSearchTag>, searchTerm: String, hasFilters: Boolean) {
        binding.recyclerView.invisible()
        binding.noResults.composeView.visible()
        when {
            isSearchScreen -> {
                showNoContentView(
                    message = buildNoResultsMessage(searchTags, searchTerm),
                    drawableRes = R.drawable.ic_search_no_padding,
                    iconHeightDimen = R.dimen.search_no_results_icon_height,
                )
            }
            isFavouritesScreen -> {
                showOfferEmptyState(hasFilters)
            }
            else -> {
                showNoContentView(
                    message = getString(R.string.browse_no_results_message),
                    drawableRes = R.drawable.ic_search_no_padding,
                    iconHeightDimen = R.dimen.search_no_results_icon_height,
                )
            }
        }
    }

    /**
     * The compose content observes the view state itself and only draws the empty screen while
     * that state is Empty. When the state moves on, the composition renders nothing without this
     * method being called again.
     */
    private fun showNoContentView(message: String, drawableRes: Int, iconHeightDimen: Int) {
        val noContentLayout = binding.noResults
        noContentLayout.composeView.setDisposeOnLifecycleDestroyed()
        noContentLayout.composeView.setContent {
            val viewState = viewModel.viewState.collectAsStateWithLifecycle()
            val textStyle = if (isSearchScreen) {
                AppTheme.typography.bodyBold
            } else {
                AppTheme.typography.bodyRegular
            }
            val state = viewState.value
            if (state is ProductListScreenViewState.Empty) {
                ThemedContent {
                    EmptyStateContent(
                        message = message,
                        iconResource = drawableRes,
                        iconSize = iconHeightDimen,
                        emptyMessageStyle = textStyle,
                        viewState = state,
                        carouselInteractionListener = this@ProductListFragment,
                    )
                }
            }
        }
    }

    private fun setNoContentBackground() {
        binding.noResults.composeView.setBackgroundColor(
            requireContext().getColorCompat(R.color.white),
        )
    }

    /**
     * Only Content product rows count. When there are none, the host is not told anything;
     * otherwise it receives the last product's promotion description and id.
     */
    private fun notifyLastBanner(elementsList: List<SearchListItem>) {
        val item = elementsList
            .filterIsInstance<SearchListItem.ProductItem.Content>()
            .lastOrNull() ?: return
        contract?.updateLastProduct(item.product.promotionDescription, item.product.promotionId)
    }

    /**
     * The block is not run here. It goes to the error handler's showLoginRequiredDialog together
     * with the activity's decor view and whether the user is logged in.
     */
    private fun runWithErrorHandling(block: () -> Unit) {
        val activity = requireActivity()
        val errorHandler = errorHandler
        val decorView = activity.window.decorView
        errorHandler.showLoginRequiredDialog(decorView, activity, viewModel.loggedInState.value == true, block)
    }

    /**
     * Skipped on search screens. When the first header's category equals the localised "all
     * subcategories" string, the category name from the arguments is selected instead, so the tab
     * shows the parent category.
     */
    private fun updateSelectedCategory(elementsList: List<SearchListItem>) {
        if (isSearchScreen) return
        val header = elementsList
            .filterIsInstance<SearchListItem.SearchContentItem.Content>()
            .firstOrNull()
        header?.let {
            viewModel.onTabSelected(
                when (header.category) {
                    getString(R.string.category_subcategories_all) -> categoryName
                    else -> header.category
                },
            )
        }
    }

    private fun submitElements(productListElements: List<SearchListItem>) {
        listController.updateItems(productListElements)
    }

    /**
     * Both decorations take their own swipe callback from the adapter. The inset divider is always
     * added, and the separator only when there is no count element and the sort bar is shown. When
     * the drawable cannot be loaded, no decoration is added.
     */
    private fun attachDividers(layoutManager: LinearLayoutManager, adapter: ProductListAdapter) {
        requireContext().let { ctx ->
            ctx.getDrawableCompat(R.drawable.product_list_item_divider)?.let { drawable ->
                val ird = InsetDividerDecoration(
                    context = ctx,
                    orientation = layoutManager.orientation,
                    divider = drawable,
                    ruleSet = adapter.createSwipeCallback(),
                )
                val sd = SeparatorDecoration(
                    ctx,
                    layoutManager.orientation,
                    drawable,
                    adapter.createSwipeCallback(),
                )
                binding.recyclerView.addItemDecoration(ird)
                if (!hasCountElement && hasSortBar) {
                    binding.recyclerView.addItemDecoration(sd)
                }
            }
        }
    }

    /**
     * Casts the RecyclerView's adapter on every read, so it is only valid after setupRecyclerView
     * has set the adapter.
     */
    private val productListAdapter: ProductListAdapter
        get() = binding.recyclerView.adapter as ProductListAdapter

    /**
     * After the base handling, a dismiss-and-close action only closes the flow when the current
     * view state reports that it is empty. Otherwise the user stays on the list.
     */
    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        if (action == AlertAction.Defaults.DismissAndCloseScreen) {
            if (viewModel.viewState.value.isEmpty()) {
                CloseFlowNavigator(requireActivity()).navigate()
            }
        }
    }

    /**
     * Opens the personalised-message screen through the base class's launcher, passing the
     * product, quantity, mode and row index.
     */
    override fun onQuantityUpdated(product: Product, quantity: Quantity, state: PersonalisedMessageMode, index: Int) {
        PersonaliseMessageNavigator(requireActivity(), launcher, product, quantity, state, index).openPersonaliseMessage()
    }

    /**
     * Selected tags take priority over the search term. For example, two tags are each wrapped
     * with html_bold_wrapper and joined with " + ". With no tags but a term, the view model
     * decides between the alternative message plus a suggestion line and the standard message with
     * the bolded query. With neither, the result is an empty string.
     */
    private fun buildNoResultsMessage(searchTags: List<SelectableSearchTag>, searchTerm: String): String {
        return when {
            searchTags.isNotEmpty() -> {
                searchTags.joinToString(" + ") { getString(R.string.html_bold_wrapper, it.name) }
            }
            searchTerm.isNotEmpty() -> {
                if (productListViewModel.useAlternativeNoResultsMessage()) {
                    getString(R.string.search_no_results_message_alternative, searchTerm) +
                            "\n" + getString(R.string.search_no_results_suggestion_alternative)
                } else {
                    val query = getString(R.string.html_bold_wrapper, searchTerm)
                    getString(R.string.search_no_results_message, query)
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Its names are sent as navigation arguments by onClearAll, so renaming a constant changes the
     * string the recommended-products screen receives.
     */
    enum class RecommendationType { CHOSEN_FOR_YOU, TRENDING }
}
