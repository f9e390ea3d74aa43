/*
 * Shows one product category as a collapsing header (titles, category image, blurred subcategory
 * tabs), a Compose filter and sort bar, and a child product list fragment. setupLayout wires the
 * views once. setupUiBindings then collects three view-model flows while the view is started:
 * title state drives titles, image and list insertion; tab state drives the trolley price, shimmer
 * and tab container; error effects pick a dialog or close the screen. App-bar scroll offsets fade
 * the titles and resize the list container, whose height also depends on the error and empty flags
 * set by showScreenState. Filter results come back through an activity-result launcher and go to
 * the view model.
 */
package com.alrato.groceries.features.productcatalogue.category.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import blur.BlurDecorController
import app.category4.UiCategory
import app.category6.CategoryScreen
import app.category6.CategoryView
import app.category6.CategoryViewModel
import category.state.CategoryTabsViewState
import category.state.CategoryTitlesViewState
import category.state.CategoryViewEffect
import app.categorytabs.CategoryTabs
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.search.activities.FilterActivity
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import databinding.CategoryBinding
import app.caldetia.errors.CaldeTiaError
import app.products.components.JointFilterAndSortBar as jointFilterAndSortBar
import app.bindingadapters.BindingAdapters
import app.bindingadapters.TypefaceProvider
import kotlin.math.abs
import kotlinx.coroutines.launch
import messages.MessagePublisher
import messages.UiMessage
import navigation.NavigationDestination
import app.navigation3.CartNavigator
import app.navigation3.FilterNavigator
import app.navigation3.SearchNavigator2
import productlist.EntertainingSearchView
import productlist.ProductListFragment
import disposableextensions.addTo
import app.formatting.LoadState
import app.home.config.CategoryTaxonomyResolver
import app.typography.ColorTokens
import app.typography.AlratoTheme
import app.navigation.ActivityFinisher
import app.snackbar.helpers.getColorDrawable
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.view.setGone
import app.snackbar.helpers.setStatusBarMode
import app.view.setVisible
import app.extensions2.loadCategoryImage
import app.extensions2.menuItemClicksThrottled
import app.extensions2.setTintColorRes
import app.extensions2.setTrolleyLightTheme
import app.extensions2.setTrolleyPrice

/**
 * Open, so subclasses can swap the view model, titles, image, product list and analytics screen
 * through the protected open members.
 */
open class CategoryFragment :
    CategoryFragmentBase(),
    CategoryScreen {
    /**
     * Created by the viewModels delegate and scoped to this fragment, but typed as the
     * CategoryView interface so an override can supply another implementation.
     */
    protected open val viewModel: CategoryView by viewModels<CategoryViewModel>()

    /**
     * Created on first use in setupBlur and released in onDestroy; because it calls
     * requireContext, it must not be touched before the fragment is attached.
     */
    private val blurDecorController by lazy { BlurDecorController(requireContext()) }

    /**
     * Set by showScreenState; when true, updateContentHeight subtracts the footer height from the
     * list container height.
     */
    private var hasErrorState: Boolean = false
    /**
     * Set by showScreenState; when true, updateContentHeight adds the footer height, so with both
     * flags set the two terms cancel.
     */
    private var isEmptyState: Boolean = false

    /**
     * Registered in a property initialiser, so registration happens before the fragment is
     * created, as the Activity Result API requires; every result goes to handleFilterResult.
     */
    private val filterLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            handleFilterResult(result.resultCode, result.data)
        }

    override fun setupBinding(): CategoryBinding = CategoryBinding.inflate(layoutInflater)

    /**
     * Runs the view setup steps once, after the base class has done its own layout work.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        setupStatusBar()
        setupToolbar()
        setupFilterSortBar()
        setupBlur()
        setupAppBar()
        setupCategoryTabs()
    }

    override fun setupUiBindings() {
        // The outer launch uses the fragment's lifecycleScope, but repeatOnLifecycle follows the
        // view's lifecycle. It cancels the three collectors when the view drops below STARTED and
        // restarts them on return, so no update reaches a stopped view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.viewStateFlow.collect(::updateViewState) }
                launch { viewModel.eventFlow.collect(::updateHeaderTabsUi) }
                launch { viewModel.errorFlow.collect(::onViewEffect) }
            }
        }
    }

    /**
     * NO_NETWORK shows its own dialog, DEEP_LINK_ERROR closes the screen through onComplete, and
     * any other error shows the generic request-failed dialog.
     */
    private fun onViewEffect(effect: CategoryViewEffect) {
        when (effect.error) {
            CaldeTiaError.NO_NETWORK -> showNoNetworkErrorDialog()
            CaldeTiaError.DEEP_LINK_ERROR -> onComplete()
            else -> showRequestFailedDialog()
        }
    }

    /**
     * Each tab-state emission updates the trolley price and the header visibility together.
     */
    private fun updateHeaderTabsUi(eventState: CategoryTabsViewState) {
        updateTrolleyValue(eventState.trolleyValue)
        updateHeaderViews(eventState.isBlurViewVisible, eventState.tabsState.isLoading)
    }

    private fun updateTrolleyValue(trolleyValue: Price) {
        binding.toolbar.setTrolleyPrice(trolleyValue)
    }

    /**
     * The shimmer follows the tabs loading flag. When the subcategory container is shown, the
     * toolbar's bottom margin is set to that container's dimen so the toolbar leaves room for it;
     * when hidden, the margin returns to zero.
     */
    private fun updateHeaderViews(isBlurViewVisible: Boolean, isShimmerViewVisible: Boolean) {
        binding.categoryShimmer.root.visibility = if (isShimmerViewVisible) View.VISIBLE else View.GONE
        if (isBlurViewVisible) {
            binding.categorySubCategoriesContainer.setVisible()
            BindingAdapters.setBottomMargin(binding.toolbar, resources.getDimensionPixelSize(R.dimen.category_subcategory_container).toFloat())
        } else {
            binding.categorySubCategoriesContainer.setGone()
            BindingAdapters.setBottomMargin(binding.toolbar, 0f)
        }
    }

    /**
     * An empty state means the titles are not known yet, so only the loading view is shown and the
     * existing content is left as it was.
     */
    protected open fun updateViewState(viewState: CategoryTitlesViewState) {
        if (viewState.isEmpty) {
            showLoading()
            return
        }

        showContent(viewState)
    }

    /**
     * Titles first, then the image (skipped for a blank id), then the product list fragment (also
     * skipped for a blank id); the loading overlay is hidden last.
     */
    private fun showContent(viewState: CategoryTitlesViewState) {
        updateTitles(
            title = viewState.title,
            subTitle = viewState.subTitle,
        )
        updateCategoryImage(
            categoryId = viewState.categoryId,
            parentCategoryName = viewState.title,
            categoryName = viewState.subTitle,
        )
        showProductList(viewState.categoryId, viewState.subTitle)
        binding.loadingView.setGone()
    }

    private fun showLoading() {
        binding.loadingView.setVisible()
    }

    /**
     * The title goes only to emptyTextView, which is hidden when the resolved text is blank.
     */
    protected fun updateTitles(title: StringContent, subTitle: StringContent) {
        val errorTitleText = title.resolve(binding.emptyTextView.resources)
        binding.emptyTextView.text = errorTitleText
        binding.emptyTextView.visibility =
            when (errorTitleText.isNotBlank()) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        // The subtitle fills both the title and subtitle views, with each "& " turned into "&"
        // plus a no-break space so "&" never ends a line; e.g. "Fruit & Veg" keeps "&" attached to
        // "Veg".
        val contentTitleText = subTitle.resolve(resources).replace("& ", "&\u00A0")
        binding.titleView.text = contentTitleText
        binding.subtitleView.text = contentTitleText
    }

    protected open fun updateCategoryImage(
        categoryId: String,
        parentCategoryName: StringContent,
        categoryName: StringContent,
    ) {
        // bail out early, no point in doing anything if we don't have the full id
        if (categoryId.isBlank()) {
            return
        }

        // use the parent category name, unless it is the generic "all" entry; then use the category name
        val name =
            parentCategoryName.resolve(resources).let { parentText ->
                when (parentText == getString(R.string.categories_list_all)) {
                    true -> categoryName.resolve(resources)
                    false -> parentText
                }
            }

        // Pass the laid-out view size to the view model to build the image request.
        binding.categoryImage.doOnLayout {
            (it as AppCompatImageView).loadCategoryImage(this) { viewWidth, viewHeight ->
                viewModel.createCategoryImage(categoryId, name, viewWidth, viewHeight)
            }
        }
    }

    /**
     * Only forwards to the view model; nothing in this fragment reads the list directly.
     */
    override fun showSubcategories(subcategories: List<UiCategory>) {
        viewModel.setSubCategories(subcategories)
    }

    /**
     * The menu is picked by menuResId at call time, so the view model's loading flag at setup
     * decides which menu appears. Clicks are throttled, and the subscription is tied to
     * disposables.
     */
    open fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }

        binding.toolbar.inflateMenu(menuResId)
        binding.toolbar
            .menuItemClicksThrottled()
            .subscribe { onMenuItemClick(it) }
            .addTo(disposables)
        binding.toolbar.setTrolleyLightTheme(false)

        // The lookup yields null when the inflated menu has no such view, and tinting is then
        // skipped.
        binding.toolbar.findViewById<ImageView>(R.id.search_menu_icon)?.setTintColorRes(
            R.color.search_bar_trolley_white_icon_color_selector,
        )
    }

    /**
     * The tabs are composed only while the tab state reports categories. The composition is
     * disposed when the view tree's lifecycle is destroyed, not when it is merely detached.
     */
    private fun setupCategoryTabs() {
        binding.categoryTabsCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        binding.categoryTabsCompose.setContent {
            AlratoTheme {
                // Collects eventFlow independently of setupUiBindings, so the tab content
                // recomposes on every tab-state change.
                val tabsViewState = viewModel.eventFlow.collectAsStateWithLifecycle()
                if (tabsViewState.value.tabsState.hasCategories) {
                    CategoryTabs(
                        tabsViewState.value.tabsState,
                        ColorTokens.headerContent,
                        Color.Transparent,
                        ColorTokens.headerContent,
                        ColorTokens.headerContent,
                        ::onCategoryTabSelected,
                    )
                }
            }
        }
    }

    /**
     * The footer draws the combined filter and sort bar from filterSortState; a click opens the
     * filter screen through onFilterAndSortClicked.
     */
    private fun setupFilterSortBar() {
        binding.footerCompose.setDisposeOnLifecycleDestroyed()
        binding.footerCompose.setContent {
            val filterSortState = viewModel.filterSortState.collectAsStateWithLifecycle()
            AlratoTheme {
                jointFilterAndSortBar(
                    filterSortState.value,
                    ::onFilterAndSortClicked,
                )
            }
        }
    }

    private fun setupBlur() {
        // The radius is read through TypedValue so that a dimen stored as a plain float can be
        // used; resolveRefs true follows resource references.
        val subCategoryBlurRadius =
            TypedValue().apply {
                resources.getValue(R.dimen.subcategories_blur_radius, this, true)
            }

        // The subcategory container blurs the collapsing toolbar's content behind it, with the
        // window background as the frame clear drawable and the radius read above.
        binding.categorySubCategoriesContainer
            .setupWith(binding.collapsingToolbar, blurDecorController)
            .setFrameClearDrawable(requireActivity().window.decorView.background)
            .setBlurRadius(subCategoryBlurRadius.float)
    }

    private fun setupAppBar() {
        val boldTypeface = TypefaceProvider.getBoldTypeface(requireContext())
        binding.collapsingToolbar.setCollapsedTitleTypeface(boldTypeface)
        binding.collapsingToolbar.setExpandedTitleTypeface(boldTypeface)

        // If the app bar already has a valid layout, the height is computed now. Otherwise a
        // one-shot listener waits for the first layout, so no measured sizes are read as zero.
        if (binding.categoryAppBarLayout.isLaidOut && !binding.categoryAppBarLayout.isLayoutRequested) {
            // Already measured: update now, or skip if not attached.
            if (binding.categoryAppBarLayout.isAttachedToWindow) {
                updateContentHeight()
            }
        } else {
            // Defer until first measure/layout.
            binding.categoryAppBarLayout.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed before doing any work so it runs only once; later changes arrive
                        // through the offset listener below.
                        v.removeOnLayoutChangeListener(this)
                        if (v.isAttachedToWindow) updateContentHeight()
                    }
                },
            )
        }

        // Keep updates robust after offset changes.
        binding.categoryAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!appBarLayout.isAttachedToWindow) return@addOnOffsetChangedListener
            // AppBarLayout reports offsets as zero or negative, hence abs.
            updateTitleFade(
                verticalOffset = abs(verticalOffset),
                totalScrollRange = appBarLayout.totalScrollRange,
            )

            // It might be required to adjust it to be empty space while it is collapsing or expanding.
            updateContentHeight()
        }
    }

    /**
     * Fades between [titleView] and [subtitleView] based on the scroll amount.
     *
     * When [verticalOffset] is 0, the app bar is fully expanded:
     * - [titleView] is fully visible ([View.setAlpha] = 1)
     * - [subtitleView] is fully transparent ([View.setAlpha] = 0)
     *
     * As the app bar collapses and the offset grows toward [totalScrollRange], the alphas reverse:
     * - [titleView] fades out
     * - [subtitleView] fades in
     *
     * @param verticalOffset The current scroll offset of the AppBarLayout.
     * @param totalScrollRange The total scrollable range of the AppBarLayout.
     */
    private fun updateTitleFade(verticalOffset: Int, totalScrollRange: Int) {
        // Read on every offset change from a float dimen resource.
        val fadeOffset =
            TypedValue()
                .apply {
                    resources.getValue(R.dimen.title_fade_offset, this, true)
                }.float
        // Fade more quickly than the full AppBarLayout offset by scaling up the scroll offset.
        val effectiveOffset = verticalOffset * fadeOffset
        // E.g. fadeOffset 2 and range 300: an offset of 75 gives 150 / 300 = 0.5, so the title is
        // at 0.5 alpha and the subtitle at 0.5; any offset of 150 or more clamps the progress to
        // 1.
        val progress = (effectiveOffset / totalScrollRange).coerceIn(0f, 1f)
        // The empty-state title fades in step with the main title.
        binding.titleView.alpha = 1 - progress
        binding.emptyTextView.alpha = 1 - progress
        binding.subtitleView.alpha = progress
    }

    /**
     * Sets the height of the product list container to fill the space left below the app bar
     * and the filter/sort bar.
     */
    private fun updateContentHeight() {
        // Computes only when the container has a valid layout, because the heights read below are
        // unreliable before that; otherwise a one-shot listener retries after the next layout.
        if (binding.productListContainer.isLaidOut && !binding.productListContainer.isLayoutRequested) {
            val params = binding.productListContainer.layoutParams as ViewGroup.MarginLayoutParams

            val filterHeight = if (hasErrorState) binding.footerCompose.height else 0
            val emptyMessageHeight = if (isEmptyState) binding.footerCompose.height else 0

            // E.g. root 2000, app bar bottom 600, filter bar bottom 120, no margins and neither
            // flag set gives 2000 - 600 - 120 = 1280. The error flag subtracts the footer height
            // and the empty flag adds it.
            val extraSpace =
                binding.root.height -
                    filterHeight +
                    emptyMessageHeight -
                    binding.categoryAppBarLayout.bottom -
                    binding.filterSortBarContainer.bottom -
                    params.topMargin -
                    params.bottomMargin

            // The height is assigned and layout requested only on a change, because this runs on
            // every app-bar offset change; an unconditional requestLayout would relayout on each
            // scroll frame.
            if (params.height != extraSpace) {
                params.height = extraSpace
                binding.productListContainer.requestLayout()
            }
        } else {
            // Same computation as above, run once after the container's next layout; the listener
            // removes itself first.
            binding.productListContainer.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        val params = binding.productListContainer.layoutParams as ViewGroup.MarginLayoutParams
                        val filterHeight = if (hasErrorState) binding.footerCompose.height else 0
                        val emptyMessageHeight = if (isEmptyState) binding.footerCompose.height else 0
                        val extraSpace =
                            binding.root.height -
                                filterHeight +
                                emptyMessageHeight -
                                binding.categoryAppBarLayout.bottom -
                                binding.filterSortBarContainer.bottom -
                                params.topMargin -
                                params.bottomMargin

                        if (params.height != extraSpace) {
                            params.height = extraSpace
                            v.requestLayout()
                        }
                    }
                },
            )
        }
    }

    private fun setupStatusBar() {
        // Acts on the host activity's window, not only on this fragment's views.
        requireActivity().window.setStatusBarMode(false, 0)
    }

    /**
     * Read when setupToolbar inflates the menu; a loading view model gives the simplified menu.
     */
    private val menuResId: Int
        get() = if (viewModel.isLoading()) R.menu.category_simplified else R.menu.category

    /**
     * The tab name is resolved here, so the view model receives plain text together with the tab.
     */
    open fun onCategoryTabSelected(selectedTab: CategoryTab) {
        viewModel.onTabSelected(
            selectedTab = selectedTab,
            categoryName = selectedTab.name.resolve(resources),
        )
    }

    override fun getLogTag(): String = "CategoryFragment"

    protected open fun showProductList(categoryId: String, categoryName: StringContent) {
        if (categoryId.isBlank()) {
            // Don't show the part if there is no category selected.
            return
        }

        val categoryNameAsText = categoryName.resolve(resources)

        // Reuses a child fragment already registered under the tag, for example one restored with
        // the child fragment manager, so a second list is never built; only if none is found is a
        // new one created with the factory.
        val entertainingSearchView =
            childFragmentManager.findFragmentByTag("ProductListFragment") as EntertainingSearchView<*>?
                ?: ProductListFragment.Factory(
                    analyticsScreen = analyticsScreen(),
                    searchTerm = categoryNameAsText,
                    categoryId = categoryId,
                    hasCountElement = true,
                    screenType = ProductListScreenType.Browse,
                    findingMethod =
                        arguments?.let {
                            // API 33 added the type-safe getParcelable overload, and older
                            // versions use the deprecated one. A missing arguments bundle or key
                            // gives a null finding method.
                            if (Build.VERSION.SDK_INT >= 33) {
                                it.getParcelable("finding_method", FindingMethod::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelable<FindingMethod>("finding_method")
                            }
                        }?.value,
                )

        val productListFragment = entertainingSearchView as Fragment

        // Adding only when it is not yet added stops repeated view states from adding the list
        // twice; a reused fragment is already added.
        if (productListFragment.isAdded.not()) {
            childFragmentManager
                .beginTransaction()
                .add(binding.productListContainer.id, productListFragment, "ProductListFragment")
                .commit()
        }
    }

    /**
     * The flags are stored before updateContentHeight, so the new height already reflects them. An
     * error state shows the error and clears filter and sort, a loading state calls showContent,
     * and any other state changes only the flags and height.
     */
    override fun showScreenState(screenState: LoadState) {
        hasErrorState = isErrorScreen(screenState)
        isEmptyState = screenState.isEmpty
        updateContentHeight()

        when {
            screenState.isError -> {
                viewModel.showError()
                viewModel.clearFilterSort()
            }

            screenState.isLoading -> viewModel.showContent()
        }
    }

    override fun onSortSelected(selectedSortBy: SortBy) {
        viewModel.updateSortBy(selectedSortBy)
    }

    /**
     * Only toggles the filter and sort container; the list container height is not recomputed
     * here.
     */
    override fun setVisible(isVisible: Boolean) {
        binding.filterSortBarContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Publishes a coded message keyed by this fragment's hash while loading, and otherwise by the
     * activity's hash. It then navigates up, or finishes the activity if that is not possible.
     */
    override fun onComplete() {
        if (viewModel.isLoading()) {
            MessagePublisher(
                UiMessage.CodedMessage(
                    this.hashCode(),
                    getString(viewModel.spanCount),
                ),
            ).publish()
        } else {
            MessagePublisher(
                UiMessage.CodedMessage(
                    requireActivity().hashCode(),
                    getString(viewModel.spanCount),
                ),
            ).publish()
        }

        // Use findNavController() only if this fragment is a navigation destination.
        //  If it's not we get a runtime crash
        val navigated =
            runCatching { findNavController().navigateUp() }
                .getOrDefault(false)
        // navigateUp returns false when there is nothing to pop, and runCatching turns a missing
        // controller's exception into false as well; both cases finish the activity with a
        // transition.
        if (!navigated) {
            ActivityFinisher(requireActivity()).finishWithTransition()
        }
    }

    override fun getStoreOwner(): ViewModelStoreOwner = this

    open fun onNavigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Returns true for the two handled items and false for all others, so callers can pass those
     * on. The trolley item also reports a click to the view model after opening the cart.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var navigated = true
        when (item.itemId) {
            R.id.trolley_menu_item -> {
                CartNavigator(requireContext()).open()
                viewModel.onGoToOnboardingClick()
            }
            R.id.search_menu_item -> SearchNavigator2(requireActivity()).start()
            else -> navigated = false
        }

        return navigated
    }

    /**
     * Reads the current values of both flows synchronously. The tab name is null when no tab is
     * selected, and the subtitle is passed before the title.
     */
    override fun getHeaderView(): CategoryTaxonomyResolver? {
            val viewState = viewModel.viewStateFlow.value
            val tabName = viewModel.eventFlow.value.categoryTab?.name?.resolve(resources)
            val title = viewState.title.resolve(resources)
            val subTitle = viewState.subTitle.resolve(resources)
            return viewModel.createTabFragment(subTitle, title, tabName)
        }

    /**
     * Matches the class the viewModels delegate above creates.
     */
    override fun getViewModelClass(): Class<out ViewModel> = CategoryViewModel::class.java

    override fun isEnabled(): Boolean = false

    /**
     * Built from the subtitle current at call time; showProductList calls this only after a
     * non-empty view state has arrived.
     */
    protected open fun analyticsScreen(): FirebaseScreen =
        FirebaseScreen.BrowseCategory(
            viewModel.viewStateFlow.value.subTitle.resolve(resources),
        )

    protected fun hideToolbarBackgrounds() {
        binding.categoryToolbarTopBackground.setGone()
        binding.categoryToolbarMiddleBackground.setGone()
    }

    /**
     * Image callback that may arrive after the view is gone, in which case it returns early;
     * otherwise it puts the black30 colour over the image as a foreground.
     */
    override fun onReady() {
        if (view == null) {
            return
        }
        binding.categoryImage.foreground = requireContext().getColorDrawable(R.color.black30)
    }

    /**
     * Uses the same "all" fallback as updateCategoryImage to rebuild the name the image was
     * requested for, then checks whether the view model knows that category.
     */
    override fun onFailed() {
        if (view == null) {
            return
        }
        val viewState = viewModel.viewStateFlow.value
        val categoryName = viewState.title.resolve(resources)
        val finalCategoryName =
            if (categoryName == getString(R.string.categories_list_all)) {
                viewState.subTitle.resolve(resources)
            } else {
                categoryName
            }
        if (viewModel.isCategoryVisible(finalCategoryName)) {
            // This is a known category. Failing to load an image can occur and the image can be none/empty, therefore, we show
            // a black placeholder
            binding.categoryImage.foreground = requireContext().getColorDrawable(R.color.black30)
        } else {
            // This is an unknown category. This is an error.
            hideToolbarBackgrounds()
        }
    }

    /**
     * Base handling runs first. DismissAndCloseScreen then also goes back through the dispatcher,
     * so any registered back callbacks still get their turn.
     */
    override fun handleDialogAction(
        action: AlertAction,
        tag: String?,
    ) {
        super.handleDialogAction(action, tag)
        when (action) {
            is AlertAction.Defaults.DismissAndCloseScreen -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> { // no-op
            }
        }
    }

    /**
     * Missing filter data falls back to an empty FilterData; the sort options come from the Browse
     * map, and the currently selected tab's id is passed along.
     */
    private fun onFilterAndSortClicked() {
        FilterNavigator(
            context = requireContext(),
            launcher = filterLauncher,
            filterData = viewModel.filterData ?: FilterData(),
            sortMap = SortMap.Browse,
            selectedSort = viewModel.selectedSort,
            categoryId = viewModel.selectedTabId,
        ).navigate()
    }

    /**
     * NETWORK_ERROR, REQUEST_FAILED and GENERIC_ERROR count as errors; every other state,
     * including empty, does not.
     */
    private fun isErrorScreen(screenState: LoadState): Boolean =
        screenState == LoadState.NETWORK_ERROR ||
            screenState == LoadState.REQUEST_FAILED ||
            screenState == LoadState.GENERIC_ERROR

    /**
     * A cancelled result or one without data leaves the filters and sort untouched; the sort is
     * updated only when the result carries one.
     */
    private fun handleFilterResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            viewModel.saveFilterData(FilterActivity.getFilterData(data))

            FilterActivity.getSortBy(data)?.let {
                viewModel.updateSortBy(it)
            }
        }
    }

    /**
     * The blur controller is released before the base onDestroy.
     */
    override fun onDestroy() {
        blurDecorController.release()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than with the view, so a view rebuilt from the back stack does
        // not request the data again.
        viewModel.getData()
    }

    /**
     * Four destinations always map to navigation actions from the category screen. The current
     * screen and the product screen are added only while the view model is loading and the host
     * activity is a Navigator.
     */
    override fun getSearchTabs(): Map<Int, NavigationDestination> =
            mutableMapOf<Int, NavigationDestination>(
                R.id.meal_deal_screen to
                    NavigationDestination.NavigationAction(
                        currentDestinationId = R.id.category_screen,
                        actionId = R.id.navigate_from_category_to_meal_deal,
                    ),
                R.id.promotion_screen to
                    NavigationDestination.NavigationAction(
                        currentDestinationId = R.id.category_screen,
                        actionId = R.id.navigate_from_category_to_promotion,
                    ),
                R.id.meal_deals_landing_screen to
                    NavigationDestination.NavigationAction(
                        currentDestinationId = R.id.category_screen,
                        actionId = R.id.navigate_from_category_to_meal_deals_landing,
                    ),
                R.id.similar_products_screen to
                    NavigationDestination.NavigationAction(
                        currentDestinationId = R.id.category_screen,
                        actionId = R.id.navigate_from_category_to_similar_products,
                    ),
            ).apply {
                if (viewModel.isLoading() && requireActivity() is Navigator) {
                    put(R.id.category_screen, NavigationDestination.Current)
                    put(
                        R.id.product_screen,
                        NavigationDestination.NavigationAction(
                            currentDestinationId = R.id.category_screen,
                            actionId = R.id.navigate_to_product_screen,
                        ),
                    )
                }
            }

    companion object
}
