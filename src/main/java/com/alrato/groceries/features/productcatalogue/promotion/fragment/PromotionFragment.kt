package com.alrato.groceries.features.productcatalogue.promotion.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.search.activities.FilterActivity
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.sdk.services.search.client.model.response.SortBy
import app.databinding.PromotionFragmentBinding
import app.navigation3.FilterNavigator
import filtersort.JointFilterAndSortBar
import messages.MessagePublisher
import messages.UiMessage
import app.navigation.ActivityFinisher
import productlist.ProductListFragment
import app.promotion.PromotionHeader
import promotionheader.promotionHeaderLazy
import app.brireza.BrireZa
import app.brireza.BrireZaViewModel
import app.brireza.SearchPromotionState
import routing.NavigationDestination
import screenstate.ScreenState
import app.typography.AlratoTheme
import torroza.BindingFragment
import viewhelpers.applyStatusBarPadding
import viewhelpers.setDisposeOnLifecycleDestroyed

open class PromotionFragment :
    BindingFragment<PromotionFragmentBinding>(),
    SearchPromotionState {
    private val viewModel by viewModels<BrireZaViewModel>()

    // region Filter Sort bar components
    private val filterSortController = promotionHeaderLazy(
        owner = this,
        isWinePromotion = this::isWinePromotion,
        isWinePromotionValidationEnabled = this::isWinePromotionValidationEnabled
    )

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        applyFilterResult(result.resultCode, result.data)
    }

    protected fun getFilterBarController() = filterSortController.value
    // endregion

    protected val viewModelValue: BrireZa
        get() = viewModel

    override fun onStart() {
        super.onStart()
        // The filter bar height depends on the product list's layout, so it is measured on the
        // list's next pre-draw. If no child carries the tag, nothing is refreshed.
        val productList = childFragmentManager
            .q0(PHONE_PRODUCT_LIST_TAG)
            ?.requireView()
        if (productList != null) {
            productList.doOnPreDraw { refreshFilterBar() }
        }
    }

    override val storeOwner: ViewModelStoreOwner
        get() = this

    /** `true` if this is a wine promotion */
    protected open fun isWinePromotion(): Boolean = viewModelValue.isPromotionAvailable()

    override val logTag: String
        get() = "PromotionFragment"

    override val viewModelClass: Class<out ViewModel>
        get() = BrireZaViewModel::class.java

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.Promotion

    override val searchTabs: Map<Int, NavigationDestination>
        get() {
            // No search tabs are offered when the feature is disabled or the host activity is not
            // a Navigator.
            if (!viewModelValue.isFeatureEnabled() || requireActivity() !is Navigator) {
                return emptyMap()
            }
            // The product tab navigates to the product screen, while selecting the promotion tab
            // just goes back.
            return mapOf(
                R.id.product_screen to NavigationDestination.NavigationAction(
                    promotionScreenId = R.id.promotion_screen,
                    searchProductsAction = R.id.navigate_to_product_screen
                ),
                R.id.promotion_screen to NavigationDestination.Back
            )
        }

    override val isEnabled: Boolean
        get() = filterSortController.value.isStandardPromotion()

    override fun setupBinding() = PromotionFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        // An empty promotion id publishes a not-found message and finishes the host activity.
        if (viewModelValue.getPromotionId().isEmpty()) {
            onComplete()
        }

        setupInsets()
        getFilterBarController().bind(binding, createNavigateUpAction())
        setupFilterSortBar()
        addProductListFragment()
    }

    override fun onScreenStateChanged(screenState: ScreenState) {
        refreshFilterBar()
    }

    override fun showPromotionDetails(description: String?, expiryDate: String?) {
        getFilterBarController().bindPromotionDetails(binding, description, expiryDate)
    }

    // region filter sort
    private fun onFilterClicked() {
        FilterNavigator(
            context = requireContext(),
            filterLauncher = filterLauncher,
            filterState = viewModelValue.getFilterData(),
            sortOptions = SortMap.Browse,
            sortType = viewModelValue.getSelectedSort(),
            null
        ).navigate()
    }

    private fun refreshFilterBar() {
        getFilterBarController().updateContentHeight(binding)
    }

    private fun applyFilterResult(resultCode: Int, data: Intent?) {
        // A cancelled filter screen or one without result data leaves the saved filter and sort
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            viewModelValue.saveFilterData(FilterActivity.getFilterData(data))
            viewModelValue.updateSortBy(FilterActivity.getSortBy(data))
        }
    }

    private fun setupFilterSortBar() {
        with(binding.filterSortBar) {
            setDisposeOnLifecycleDestroyed()
            setContent {
                // Collection pauses while the lifecycle is below STARTED, so the bar only
                // recomposes while visible.
                val state by viewModelValue.getFilterSortState().collectAsStateWithLifecycle()
                AlratoTheme {
                    JointFilterAndSortBar(state, onFilterClick = this@PromotionFragment::onFilterClicked)
                }
            }
        }
    }

    protected open fun createNavigateUpAction(): PromotionHeader.ToolbarData {
        return PromotionHeader.ToolbarData(imageRes = R.drawable.ic_arrow_back, contentDescriptionRes = R.string.acc_navigate_up) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun isWinePromotionValidationEnabled(): Boolean = viewModelValue.isPromotionEnabled()

    private fun addProductListFragment() {
        // isWinePromotion() is read once here, so later changes are not passed to the already
        // created list.
        val productListFragment = ProductListFragment.create(
            screenName = screenName,
            isWinePromotion = isWinePromotion(),
            type = ProductListScreenType.Promotion,
            featureDisplayFavouritesModal = viewModelValue.isForgottenFavourites(),
            searchCriteria = viewModelValue.getSearchCriteria()
        )
        with(childFragmentManager.s()) {
            // The tag must match the lookup in onStart, or the filter bar height is never
            // refreshed after layout.
            t(binding.productListContainer.id, productListFragment, PHONE_PRODUCT_LIST_TAG)
            j()
        }
    }
    // endregion

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    override fun onSortSelected(selectedSortBy: SortBy) {
        viewModelValue.updateSortBy(selectedSortBy)
    }

    override fun onComplete() {
        // The message target is this fragment when the feature is enabled, otherwise the host
        // activity. The receiver must listen for the same identifier.
        val targetIdentifier = if (viewModelValue.isFeatureEnabled()) this.hashCode() else requireActivity().hashCode()
        MessagePublisher(
            UiMessage
                .CodedMessage(
                    targetIdentifier,
                    getString(R.string.error_snack_bar_promotion_not_found)
                )
        ).publish()
        // The activity is finished after the message is published, so the message is queued before
        // the screen closes.
        ActivityFinisher(requireActivity()).finishWithTransition()
    }

    companion object {
        private const val PHONE_PRODUCT_LIST_TAG = "ProductListFragment"
    }
}
