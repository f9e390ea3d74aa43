/*
 * Shows a category or offers browse screen whose content comes from a view model. Intent extras
 * are read first; they choose one of two view model classes and feed its factory. Category info
 * from the view model selects a shown category. That category drives the header image, the titles,
 * the subcategory tabs and a product list fragment kept under a fixed tag. Tab, filter and sort
 * input goes back to the view model, with filter results arriving through an activity result
 * launcher. The product list height is recomputed whenever the app bar scrolls or the error state
 * changes.
 */
package com.alrato.groceries.features.category.activities

import activitysetup.ActivityDecorator
import analytics.ProductAnalyticsParams
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import blur.RenderBlurAlgorithm
import categories.RootCategory
import categoryinfo.CategoryInfo
import colors.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.search.activities.FilterActivity
import com.alrato.groceries.features.search.fragments.ProductsListFragment
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.ui.alertbottomsheet.model.AlertAction
import databinding.CategoryActivityBinding
import events.ErrorEvent
import extensions.configureMenu
import extensions.loadImage
import extensions.menuItemClicks
import extensions.setTrolleyTotal
import extensions.tint
import fonts.CustomTypefaceSpan
import fonts.TypefaceProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.launch
import navigation.ScreenNavigator
import navigators.FilterNavigator
import navigators.SearchNavigator
import navigators.TrolleyNavigator
import network.ConnectivityChecker
import rxviews.clicks
import screen.CategoryErrorType
import screen.ErrorEvents
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import shopping.ParentActivity
import shopping.ProductListHostFragment
import sort.SearchSortDialogFragment
import statusbar.StatusBarUtils
import text.normalizeText
import viewmodels.CategoryActivityContractViewModelFactory
import viewmodels.GroceriesCategoryActivityContractViewModel
import viewmodels.OffersCategoryActivityContractViewModel
import viewutils.hide
import viewutils.remove
import viewutils.reveal

@AppDeepLink
open class CategoryActivity :
    BaseActivity<CategoryActivityBinding>(),
    CategoryActivityContract {

    /**
     * Set in handleIntent and read by createViewModel, so handleIntent must run before onCreate
     * builds the view model. A missing extra becomes an empty string, not an uninitialised
     * property.
     */
    private lateinit var categoryId: String
    private var openOffers = false
    private var browseOffers = false
    private var offerType: String? = null
    private var offerTitle: String? = null
    private var isErrorState = false
    /**
     * Only changes when a deep link URI extra is present. It then picks which titles and category
     * handleCarouselCategoryInfo shows.
     */
    private var isCarouselDeepLink = false
    /**
     * The category the header, titles and product list were last built for. updateShownCategory
     * compares against it so the screen is only rebuilt when the category actually changes.
     */
    private var currentCategory: UiCategory? = null
    private var subCategoryName: String? = null
    private var parentCategoryName: String = ""
    private var selectedTabName: String? = null
    /**
     * Lazy, so the blur algorithm is created on first use in setupBlur. onDestroy releases it.
     */
    private val blurAlgorithm by lazy { RenderBlurAlgorithm(this) }
    private lateinit var viewModel: CategoryActivityContractViewModel<ProductsParams>
    protected lateinit var productListFragment: ProductListHostFragment<ProductsParams>
    /**
     * Registered as a field initialiser, because result launchers must be registered before the
     * activity is started. The callback forwards the result code and data to applyFilterResult.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        applyFilterResult(it.resultCode, it.data)
    }

    companion object {
        private const val PRODUCT_LIST_FRAGMENT_TAG = "ProductListFragment"
    }

    override fun createBinding() = CategoryActivityBinding.inflate(layoutInflater)

    override fun handleIntent() {
        super.handleIntent()
        categoryId = intent.getStringExtra("categoryId") ?: ""
        if (intent.hasExtra("deep_link_uri")) {
            val uri = intent.getStringExtra("deep_link_uri") ?: ""
            // Any URI containing either browse path counts as a carousel deep link. Any other deep
            // link URI leaves the flag false.
            isCarouselDeepLink = uri.contains("/browse/category-carousel") ||
                uri.contains("/browse/g3")
        }
        parentCategoryName = intent.getStringExtra("PARENT_CATEGORY_NAME") ?: ""
        openOffers = intent.getBooleanExtra("OPEN_OFFERS", false)
        offerType = intent.getStringExtra("OFFER_TYPE")
        offerTitle = intent.getStringExtra("OFFER_TITLE")
        browseOffers = intent.getBooleanExtra("IS_BROWSE_OFFERS", false)
    }

    /**
     * The provider is scoped to this activity, so a configuration change returns the same
     * instance. The class comes from getViewModelClass, which depends on openOffers, and the
     * result is cast to the ProductsParams contract type.
     */
    protected open fun createViewModel(): CategoryActivityContractViewModel<ProductsParams> {
        return ViewModelProvider(
            this,
            CategoryActivityContractViewModelFactory(
                categoryId = categoryId,
                offerType = offerType,
                offerTitle = offerTitle,
                openOffers = openOffers,
                isDeepLink = isDeepLink(),
            ),
        ).get(getViewModelClass()) as CategoryActivityContractViewModel<ProductsParams>
    }

    /**
     * viewModel must already be assigned by onCreate, because start() and every observer below
     * read it.
     */
    override fun createViewModelObservables() {
        viewModel.start()
        with(binding.filterSortBar) {
            filterButton.setOnClickListener { openFilter() }
            sortButton.setOnClickListener { openSort() }
        }
        lifecycleScope.launch {
            // Collection only runs while the activity is resumed. collectLatest cancels handling
            // of a category info value when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                i_2.w(viewModel.categoryInfo).collectLatest { handleCategoryInfo(it) }
            }
        }
        viewModel.categoryTitle.observe(this) { (offerType, categoryInfo) ->
            updateTitles(offerType?.text, categoryInfo?.category)
        }
        viewModel.screenState.observe(this) {
            // Only the four listed states trigger UI here. Other values, such as REQUEST_FAILED,
            // are ignored in this observer.
            when (it) {
                CategoryErrorType.GENERIC_ERROR -> onCategoryError()
                CategoryErrorType.DEEP_LINK_ERROR -> showDeepLinkError()
                CategoryErrorType.NETWORK_ERROR -> onNetworkError()
                CategoryErrorType.SSL_HANDSHAKE_ERROR -> onSslHandshakeError()
                else -> Unit
            }
        }
        viewModel.trolleyTotal.observe(this) { trolleyTotal -> binding.toolbar.setTrolleyTotal(trolleyTotal) }
        // Tapping either the continue-shopping text or the dim overlay closes the bottom sheet.
        // The subscription is added to disposables so it is released together with them.
        Observable.merge(
            binding.bottomSheetLayout.melbeLioBottomSheetBody.continueShoppingTextview.clicks(),
            binding.melbeLioBottomSheetDimEffect.dimEffect.clicks(),
        ).subscribe { hideMelbeLioBottomSheet() }
            .addTo(disposables)
    }

    /**
     * Publishes the error keyed by this activity's hash code, with the view model's message
     * resolved to a string, then navigates away.
     */
    override fun showDeepLinkError() {
        ErrorEvents.deepLinkErrors().onNext(
            ErrorEvent.deepLinkError(Pair(hashCode(), getString(viewModel.deepLinkErrorMessage()))),
        )
        ScreenNavigator(this).navigate()
    }

    override fun navigateToHome() {
        ScreenNavigator(this).navigate()
    }

    private fun onCategoryError() {
        // A deep-link launch gets the deep-link error and navigation away. A normal launch only
        // shows the generic error.
        if (!isDeepLink()) {
            showGenericError()
            return
        }
        showDeepLinkError()
    }

    private fun onNetworkError() {
        showNetworkError()
    }

    private fun onSslHandshakeError() {
        showSslError()
    }

    private fun handleCategoryInfo(categoryInfo: CategoryInfo) {
        // Deep links use the carousel titles and category unless they open offers. Offers links
        // and normal launches take the default path.
        if (isDeepLink() && !openOffers) {
            handleCarouselCategoryInfo(categoryInfo)
        } else {
            handleDefaultCategoryInfo(categoryInfo)
        }
    }

    private fun handleCarouselCategoryInfo(categoryInfo: CategoryInfo) {
        // The title is always converted to a string and becomes the new parent category name. A
        // null subtitle is passed through as null.
        val (title, subtitle) = categoryInfo.getTitles(isCarouselDeepLink)
        val category = categoryInfo.getShownCategory(isCarouselDeepLink, viewModel.rootCategoryId())
        updateShownCategory(title.toSimpleString(resources), subtitle?.toSimpleString(resources), category)
    }

    private fun handleDefaultCategoryInfo(categoryInfo: CategoryInfo) {
        // Prefers the subcategory when present. No titles are passed, so parentCategoryName keeps
        // the value from the intent.
        updateShownCategory(null, null, categoryInfo.subCategory ?: categoryInfo.category)
    }

    private fun updateShownCategory(
        newParentCategoryName: String?,
        newSubCategoryName: String?,
        shownCategory: UiCategory?,
    ) {
        // Skips the rebuild when the same category arrives again. For example, a repeated emission
        // with an equal UiCategory only re-tracks the screen.
        if (currentCategory != shownCategory) {
            if (shownCategory != null) {
                currentCategory = shownCategory
                if (newParentCategoryName != null) {
                    parentCategoryName = newParentCategoryName
                }
                subCategoryName = newSubCategoryName
                showCategory()
                viewModel.selectCategory(shownCategory)
            } else {
                // A null shown category that differs from the current one is treated as a category
                // error. If currentCategory is also still null, the comparison is equal and
                // nothing happens here.
                onCategoryError()
            }
        }
        // Runs on every category info value, even when nothing changed, so the screen view is
        // tracked each time.
        trackScreen()
    }

    private fun trackScreen() {
        trackScreenView(createFirebaseScreen())
    }

    override fun getFirebaseScreen(): FirebaseScreen = createFirebaseScreen()

    private fun createFirebaseScreen(): FirebaseScreen {
        // The offers screen is named through getAnalyticsParamsName. The category screen uses the
        // current category name, or an empty string before one is known.
        return if (openOffers) {
            FirebaseScreen.BrowseOffers(getAnalyticsParamsName())
        } else {
            FirebaseScreen.BrowseCategory(currentCategory?.categoryName.orEmpty())
        }
    }

    override fun getAnalyticsParams(): ProductAnalyticsParams {
        return viewModel.getAnalyticsParams(
            currentCategory?.categoryName.orEmpty(),
            parentCategoryName,
            selectedTabName,
            offerType.orEmpty(),
            browseOffers,
        )
    }

    /**
     * Pass null to return to the whole current category. The list is cleared first so old products
     * are not shown while the new selection loads.
     */
    open fun selectSubCategory(category: UiCategory?) {
        viewModel.onSubCategoryChanged(category?.categoryName)
        productListFragment.clearProducts()
        (category ?: currentCategory)?.let { viewModel.selectCategory(it) }
    }

    private fun getAnalyticsParamsName(): String {
        // A parent name equal to the "view all" string maps to the all-offers screen name.
        // Otherwise the offer title is used, then the category name, then an empty string.
        return if (parentCategoryName == getString(R.string.categories_list_view_all)) {
            getString(R.string.all_offers_screen_name)
        } else {
            offerTitle ?: currentCategory?.categoryName.orEmpty()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the click as handled. Any other item returns false.
        return when (item.itemId) {
            R.id.search_menu_item -> {
                SearchNavigator(this).navigate()
                true
            }
            R.id.trolley_menu_item -> {
                TrolleyNavigator(this).navigate()
                true
            }
            else -> false
        }
    }

    protected open fun setupBlur() {
        val radius = TypedValue()
        // The dimension is read as a raw float, unscaled, through resolveRefs = true, and then
        // used directly as the blur radius.
        resources.getValue(R.dimen.subcategories_blur_radius, radius, true)
        binding.categorySubcategoriesContainer
            .setupWith(binding.collapsingLayout, blurAlgorithm)
            .setFrameClearDrawable(window.decorView.background)
            .setBlurRadius(radius.float)
    }

    open fun setupToolbar() {
        with(binding) {
            toolbar.setNavigationOnClickListener { navigateToHome() }
            toolbar.inflateMenu(R.menu.category)
            toolbar
                .menuItemClicks()
                .subscribe { onMenuItemClick(it) }
                .addTo(disposables)
            // Passing false to configureMenu must happen after inflateMenu, since it works on the
            // inflated items.
            toolbar.configureMenu(false)
        }
        tintSearchIcon()
    }

    private fun tintSearchIcon() {
        // Returns quietly when the toolbar has no search icon view.
        val searchMenuIcon = binding.toolbar.findViewById<ImageView>(R.id.search_menu_icon) ?: return
        searchMenuIcon.tint(R.color.search_bar_trolley_white_icon_color_selector)
    }

    private fun showCategory() {
        val category = currentCategory ?: return
        loadCategoryImage(category)
        // Offers screens keep the titles set by the categoryTitle observer and get no subcategory
        // tabs. Both kinds of screen load the image and the product list.
        if (!openOffers) {
            updateCategoryTitleFromCurrent()
            setSubcategories(category.subCategories)
        }
        showProductList()
    }

    private fun loadCategoryImage(category: UiCategory) {
        // Browse offers always uses the offers label. With the "all" parent the category's own
        // name is used. Otherwise the parent category name picks the image.
        val categoryName = when {
            browseOffers -> getString(R.string.categories_list_subcategory_offers)
            parentCategoryName == getString(R.string.categories_list_all) -> category.categoryName
            else -> parentCategoryName
        }
        binding.categoryImage.loadImage(this) { width, height ->
            viewModel.getCategoryImage(category.categoryId, categoryName, width, height)
        }
    }

    private fun updateCategoryTitleFromCurrent() {
        setParentCategoryTitle(parentCategoryName)
        setCategoryTitle(currentCategory?.categoryName?.replace("& ", "&\u00A0")) // non-breaking space keeps "&" with the next word
    }

    private fun updateTitles(title: String?, category: UiCategory?) {
        val currentCategoryText = when {
            title == null && category?.categoryId == RootCategory.GROCERIES.id ->
                getString(R.string.categories_list_subcategory_offers)
            else -> (title ?: category?.categoryName)?.replace("& ", "&\u00A0")
        }
        setParentCategoryTitle(this.parentCategoryName)
        setCategoryTitle(currentCategoryText) // non-breaking space keeps "&" with the next word
    }

    protected fun setCategoryTitle(titleText: String?) {
        binding.categoryText.text = titleText
        binding.categoryToolbar.text = titleText
    }

    protected fun setParentCategoryTitle(parentTitle: String) {
        // Blank covers both empty and whitespace-only names, and removes the view instead of
        // showing an empty label.
        if (parentTitle.isBlank()) {
            binding.parentCategoryTitle.remove()
        } else {
            binding.parentCategoryTitle.text = parentTitle
            binding.parentCategoryTitle.reveal()
        }
    }

    private fun setToolbarBottomMargin(toolbar: Toolbar, bottomMargin: Int) {
        // Only changes the layout params object in place. The new margin is applied on the
        // toolbar's next layout pass.
        val params = toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.bottomMargin = bottomMargin
    }

    private fun showProductList() {
        // Looks the fragment up by tag first, so after recreation the restored instance is reused
        // instead of adding a second one.
        productListFragment =
            supportFragmentManager.findFragmentByTag(PRODUCT_LIST_FRAGMENT_TAG) as ProductListHostFragment<ProductsParams>?
                ?: ProductsListFragment.newInstance(
                    analyticsScreen = createFirebaseScreen(),
                    isOffersHomePage = openOffers,
                    category = currentCategory,
                    subCategoryName = subCategoryName,
                    screenType = ProductListScreenType.Browse,
                )
        val fragment = productListFragment as Fragment
        // The commit only happens for a fragment that is not attached yet. A fragment found by tag
        // is usually already added.
        if (!fragment.isAdded) {
            supportFragmentManager.commit {
                add(binding.productListContainer.id, fragment, PRODUCT_LIST_FRAGMENT_TAG)
            }
        }
    }

    override fun onScreenStateChanged(screenState: CategoryErrorType) {
        // Only these three states reserve error space in updateContentHeight. Every other state
        // clears the flag.
        isErrorState = when (screenState) {
            CategoryErrorType.NETWORK_ERROR,
            CategoryErrorType.REQUEST_FAILED,
            CategoryErrorType.GENERIC_ERROR,
            -> true
            else -> false
        }
        updateContentHeight()
    }

    override fun updateImageOverlay() {
        // With no current category the result is false, so the toolbar backgrounds are removed.
        val isOwnCategory = currentCategory?.let {
            // Uses the same name rule as loadCategoryImage, without the browse offers case.
            val category = if (parentCategoryName == getString(R.string.categories_list_all)) {
                it.categoryName
            } else {
                parentCategoryName
            }
            viewModel.isOwnCategory(category)
        } ?: false
        if (isOwnCategory) {
            binding.categoryImage.foreground = ColorUtils.blendColors(this, R.color.black30)
        } else {
            hideToolbarBackgrounds()
        }
    }

    override fun showImageOverlay() {
        binding.categoryImage.foreground = ColorUtils.blendColors(this, R.color.black30)
    }

    protected fun hideToolbarBackgrounds() {
        binding.categoryToolbarTopBackground.remove()
        binding.categoryToolbarMiddleBackground.remove()
    }

    private fun updateContentHeight() {
        val params = binding.productListContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Both terms are subtracted in full only while the info bar is shown and the screen is in
        // an error state. Otherwise each is zero.
        val infoBarHeight = if (baseViewModel.showInfoBar.value == true) binding.infoAppBar.bottom else 0
        val errorHeight = if (isErrorState) {
            val contentHeight = binding.mainContent.height
            val infoBarEnd = binding.infoAppBar.height + binding.infoAppBar.top
            // When the info bar ends exactly at the content height, 2 is subtracted instead of the
            // bar's end position.
            if (infoBarEnd == contentHeight) 2 else infoBarEnd
        } else {
            0
        }
        // Worked example: root 2000, no info bar or error, app bar bottom 600, margins 0 and 0.
        // That gives a height of 1400, which shrinks as the app bar bottom moves during scrolling.
        params.height = binding.root.height - infoBarHeight - errorHeight - binding.categoryContainer.bottom -
            params.topMargin - params.bottomMargin
        binding.productListContainer.requestLayout()
    }

    private fun setupAppBar() {
        val typeface = TypefaceProvider.getSpoqaOneTypeface(this)
        binding.collapsingLayout.setCollapsedTitleTypeface(typeface)
        binding.collapsingLayout.setExpandedTitleTypeface(typeface)
        // Posted because heights are zero until the first layout. The offset listener then keeps
        // the height in step with scrolling.
        binding.categoryContainer.post { updateContentHeight() }
        binding.categoryContainer.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, offset ->
                updateAlphaOnScroll(offset)
                updateContentHeight()
            },
        )
    }

    private fun updateAlphaOnScroll(offset: Int) {
        val alphaOffset = TypedValue()
        resources.getValue(R.dimen.title_fade_offset, alphaOffset, true)
        // Only the status bar height is scaled by the fade factor. The toolbar and subcategory
        // heights are added unscaled.
        val startAlphaOffset = binding.toolbar.height +
            binding.categorySubcategoriesContainer.height +
            StatusBarUtils.getStatusBarHeight(this) * alphaOffset.float
        val visibleRange = binding.categoryImage.height - startAlphaOffset
        // Example: toolbar 100, tabs 50, status bar 60 with factor 0.5 gives a start of 180. With
        // an image of 480 the range is 300, so an offset of -150 gives alpha 0.5 and both titles
        // fade out as the toolbar title fades in.
        val alpha = abs(offset) / visibleRange
        binding.categoryText.alpha = 1 - alpha
        binding.parentCategoryTitle.alpha = 1 - alpha
        binding.categoryToolbar.alpha = alpha
    }

    override fun setFilterCount(number: Int?) {
        // The count is inserted into the formatted resource string.
        val filterText = MessageFormat.format(getText(R.string.search_filter).toString(), number)
        val medium = TypefaceProvider.getSpoqaMediumTypeface(this)
        val regular = TypefaceProvider.getSpoqaRegularTypeface(this)
        val spannableString = SpannableString(filterText)
        // The index is found in the normalized text but used on the raw formatted text.
        val index = filterText.normalizeText().indexOf('(')
        // The whole label is set in the medium typeface first.
        medium?.let {
            spannableString.setSpan(
                CustomTypefaceSpan(it),
                0,
                filterText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // When a "(" is found, the text from it to the end is overlaid with the regular typeface.
        // So "Filter (2)" shows "Filter " in medium and "(2)" in regular.
        if (index != -1) {
            regular?.let {
                spannableString.setSpan(
                    CustomTypefaceSpan(it),
                    index,
                    filterText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        binding.filterSortBar.filterText.text = spannableString
    }

    override fun setSubcategories(categories: List<UiCategory>) {
        // No subcategories removes the tab container and resets the toolbar bottom margin.
        if (categories.isEmpty()) return hideSubcategories()
        val subcategories = categories.toMutableList()
        // A synthetic "all" entry with an empty id is inserted at index 0. Tab positions therefore
        // line up with indexes into subcategories, not into categories.
        subcategories.add(0, UiCategory("", getString(R.string.category_subcategories_all), emptyList()))
        setToolbarBottomMargin(binding.toolbar, resources.getDimensionPixelSize(R.dimen.category_subcategory_container))
        val tab = binding.categoryTabs.apply {
            removeAllTabs()
            subcategories.forEach { category ->
                val tabLayout = newTab().setCustomView(R.layout.category_tab_view)
                val text = tabLayout.customView?.findViewById<TextView>(R.id.category_tab_text_view)
                text?.text = category.categoryName
                addTab(tabLayout)
            }
            if (subcategories.isNotEmpty()) {
                // Reveals the marker view inside the first tab.
                getTabAt(0)?.customView?.findViewById<View>(R.id.category_tab_view)?.reveal()
            }
        }

        tab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    productListFragment.scrollToTop()
                    tab.customView?.findViewById<View>(R.id.category_tab_view)?.reveal()
                    // The name is stored for analytics before the selection is handed on.
                    selectedTabName = subcategories[tab.position].categoryName
                    // Position 0 is the synthetic "all" tab, so it passes null and
                    // selectSubCategory falls back to the current category.
                    selectSubCategory(if (tab.position == 0) null else subcategories[tab.position])
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<View>(R.id.category_tab_view)?.hide()
                }

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            },
        )
    }

    override fun onSortAndFilterApplied(sortBy: SortBy?, filterData: FilterData) {
        viewModel.updateSortBy(sortBy)
        viewModel.updateFilterData(filterData)
        // Filters count as active when filterData reports active filters. Sort counts as active
        // whenever any sort option is set.
        updateFilterSortState(filterData.hasActiveFilters(), sortBy != null)
    }

    private fun updateFilterSortState(activateFilter: Boolean, activateSort: Boolean) {
        with(binding.filterSortBar) {
            filterText.isActivated = activateFilter
            filterIcon.isActivated = activateFilter
            filterButton.isActivated = activateFilter
            sortText.isActivated = activateSort
            sortIcon.isActivated = activateSort
            sortButton.isActivated = activateSort
        }
    }

    override fun updateEmptyState(hasContent: Boolean, hasFilters: Boolean) {
        // The bar stays visible when there are products, or when filters are active, so the user
        // can still change the filters that emptied the list.
        binding.filterSortBar.filterSortContainer.isVisible = hasContent || hasFilters
        if (!hasContent && hasFilters) {
            binding.infoAppBar.setExpanded(true, true)
            // With an empty list caused by filters, the app bar is expanded with animation and
            // dragging is blocked by the listener returning false.
            binding.infoAppBar.setOnDragListener { _, _ -> false }
        } else {
            binding.infoAppBar.setOnDragListener { _, _ -> true }
        }
        (binding.productListContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            if (!hasContent && (hasContent || !hasFilters)) {
                null
            } else {
                AppBarLayout.ScrollingViewBehavior()
            }
        with(binding) {
            coordinatorLayout.requestLayout()
        }
    }

    override fun isOpenedFromDeepLink() = isDeepLink()

    override fun getViewModelClass(): Class<out ViewModel> = when {
        // Offers screens get the offers view model and every other screen gets the groceries one.
        // The choice follows openOffers from the intent.
        openOffers -> OffersCategoryActivityContractViewModel::class.java
        else -> GroceriesCategoryActivityContractViewModel::class.java
    }

    override fun onLoginRequired(showLoginScreen: Boolean) = Unit

    /**
     * Order matters: createViewModel needs the intent fields and the binding needs the base view
     * model. Toolbar, blur and app bar setup all need the content view set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        binding.setViewModel(baseViewModel)
        setContentView(binding.root)
        setupToolbar()
        setupBlur()
        setupAppBar()
        ParentActivity.setupBasketBehaviour(this)
        ActivityDecorator.decorate(this)
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the views it blurs still exist.
        blurAlgorithm.destroy()
        super.onDestroy()
    }

    open fun openFilter() {
        // Offline, the network error is shown and the filter screen is not opened.
        if (!ConnectivityChecker.isConnected()) {
            return showNetworkError()
        }
        FilterNavigator(this, filterLauncher, viewModel.currentFilterData()).navigate()
    }

    private fun applyFilterResult(resultCode: Int, data: Intent?) {
        // Cancelled results, or results without data, leave the current filters unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            viewModel.applyFilterData(FilterActivity.getFilterData(data))
        }
    }

    open fun openSort() {
        if (!ConnectivityChecker.isConnected()) {
            return showNetworkError()
        }

        // Returns without showing the dialog when the view model has no current sort.
        val currentSort = viewModel.currentSortBy() ?: return
        SearchSortDialogFragment.newInstance(
            getString(R.string.search_sort_title),
            currentSort,
        ).show(supportFragmentManager, "SearchSortDialogFragment")
    }

    override fun onSortSelected(selectedSortBy: SortBy) {
        viewModel.onSortBySelected(selectedSortBy)
    }

    override fun summaryVisibilityChange(show: Boolean) {
        super.summaryVisibilityChange(show)
        // Also moves the product list's bottom margin so content is not hidden behind the summary.
        updateBottomMargin(binding.productListContainer, show)
    }

    override fun onBookedSlotUpdated(bookedSlot: BookedSlot) {
        binding.setBookedSlot(bookedSlot)
        bindMelbeLioHeader(bookedSlot, binding.bottomSheetLayout.melbeLioBottomSheetHeader)
    }

    protected fun hideSubcategories() {
        // Removes the tab strip and resets the toolbar margin that setSubcategories added.
        binding.categorySubcategoriesContainer.remove()
        setToolbarBottomMargin(binding.toolbar, 0)
    }

    override fun onAlertAction(action: AlertAction, tag: String?) {
        super.onAlertAction(action, tag)
        // Only the dismiss-and-close action finishes the screen. Other actions are handled by the
        // base class alone.
        if (action is AlertAction.Defaults.DismissAndCloseScreen) {
            finish()
        }
    }

    override fun selectSubcategoryTab(categoryName: String) {
        // Posted so the lookup runs after pending layout, once setSubcategories has created the
        // tabs.
        binding.root.post { selectTabByName(categoryName) }
    }

    private fun selectTabByName(selectedTabName: String) {
        binding.categoryTabs.run {
            // Matches the tab's visible text exactly. The first match is selected, which fires
            // onTabSelected, and the return then leaves the whole function. No match changes
            // nothing.
            for (i in 0 until tabCount) {
                getTabAt(i)?.apply {
                    val title = customView?.findViewById<TextView>(R.id.category_tab_text_view)?.text
                    if (title == selectedTabName) {
                        select()
                        return
                    }
                }
            }
        }
    }

    override fun isBottomSheetEnabled() = true

    override fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    override fun getScreenTag(): String = "CategoryActivity"

    override fun getDimEffectView(): View = binding.melbeLioBottomSheetDimEffect.dimEffect

    override fun getBottomSheetView(): ConstraintLayout = binding.bottomSheetLayout.bottomSheet
}
