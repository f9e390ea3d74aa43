/*
 * Shows a promotion's products below a header and a combined filter-and-sort bar, all driven by a
 * BrireZaViewModel that belongs to this fragment. setupLayout ends early through onComplete when
 * the view model has no promotion id. Otherwise it applies status-bar padding, binds the header
 * controller, composes the bar and adds the child product list. Tapping the bar opens the filter
 * screen, and its result is written back into the view model. The header's content height is
 * recalculated before the list's next draw on each start and on every screen-state change.
 */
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
import app.products.components.JointFilterAndSortBar
import messages.MessagePublisher
import messages.UiMessage
import app.navigation.ActivityFinisher
import productlist.ProductListFragment
import app.promotion.PromotionHeader
import app.promotion.promotionHeaderLazy
import com.alrato.groceries.shared.viewmodels.model.FilterData
import app.brireza.BrireZa
import app.brireza.BrireZaViewModel
import app.brireza.SearchPromotionState
import navigation.NavigationDestination
import app.formatting.LoadState
import app.typography.AlratoTheme
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed

open class PromotionFragment :
    PromotionFragmentBase<PromotionFragmentBinding>(),
    SearchPromotionState {
    private val viewModel by viewModels<BrireZaViewModel>()

    // region Filter Sort bar components
    private val filterSortController = promotionHeaderLazy(
        isWinePromotion = this::isWinePromotion,
        isNewWinePromotionValidationEnabled = this::isWinePromotionValidationEnabled
    )

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment is started. The result is passed to applyFilterResult.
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
        // The child is looked up by the tag used in addProductListFragment. requireView throws if
        // the child exists but has no view yet.
        val productList = childFragmentManager
            .findFragmentByTag(PHONE_PRODUCT_LIST_TAG)
            ?.requireView()
        // Null when no child was added, for example after setupLayout returned early. doOnPreDraw
        // defers the refresh until the list has been laid out.
        if (productList != null) {
            productList.doOnPreDraw { refreshFilterBar() }
        }
    }

    override fun getStoreOwner(): ViewModelStoreOwner = this

    /** `true` if this is a wine promotion */
    protected open fun isWinePromotion(): Boolean = viewModelValue.isPromotionAvailable()

    override val logTag: String
        get() = "PromotionFragment"

    override fun getViewModelClass(): Class<out ViewModel> = BrireZaViewModel::class.java

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.Promotion

    /**
     * Returns no tabs unless the feature is enabled and the host activity is a Navigator.
     */
    override fun getSearchTabs(): Map<Int, NavigationDestination> {
            if (!viewModelValue.isFeatureEnabled() || requireActivity() !is Navigator) {
                return emptyMap()
            }
            // The product tab navigates to the product screen, while selecting the promotion tab
            // is left unhandled, so this screen stays.
            return mapOf(
                R.id.product_screen to NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.promotion_screen,
                    actionId = R.id.navigate_to_product_screen
                ),
                R.id.promotion_screen to NavigationDestination.Unhandled
            )
        }

    /**
     * Enabled state follows the header controller's standard-promotion check.
     */
    override fun isEnabled(): Boolean = filterSortController.value.isStandardPromotion()

    override fun setupBinding() = PromotionFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        // With a null or empty promotion id, the user gets an error message and the activity
        // finishes. None of the header, bar or list is set up.
        if (viewModelValue.getPromotionId().isNullOrEmpty()) {
            onComplete()
            return
        }

        setupInsets()
        // Binds the header with the toolbar action from createNavigateUpAction, which subclasses
        // may override.
        getFilterBarController().bind(binding, createNavigateUpAction())
        setupFilterSortBar()
        addProductListFragment()
    }

    /**
     * The state's value is ignored; every state change only triggers a recalculation of the header
     * height.
     */
    override fun showScreenState(screenState: LoadState) {
        refreshFilterBar()
    }

    override fun showExpiryInfo(description: String?, expiryDate: String?) {
        getFilterBarController().updateHeader(binding, description, expiryDate)
    }

    // region filter sort
    private fun onFilterClicked() {
        // A null filterData falls back to a default FilterData. Sorting uses the Browse map, and
        // no category limits the filter.
        FilterNavigator(
            context = requireContext(),
            launcher = filterLauncher,
            filterData = viewModelValue.filterData ?: FilterData(),
            sortMap = SortMap.Browse,
            selectedSort = viewModelValue.selectedSort,
            categoryId = null
        ).navigate()
    }

    private fun refreshFilterBar() {
        getFilterBarController().updateContentHeight(binding)
    }

    private fun applyFilterResult(resultCode: Int, data: Intent?) {
        // A cancelled result or a missing intent leaves filter and sort unchanged. Otherwise
        // filter data and sort are both taken from the same returned intent.
        if (resultCode == RESULT_OK && data != null) {
            viewModelValue.saveFilterData(FilterActivity.getFilterData(data))
            viewModelValue.updateSortBy(FilterActivity.getSortBy(data))
        }
    }

    private fun setupFilterSortBar() {
        with(binding.filterSortBar) {
            // Ties disposal of the composition to this lifecycle's destruction. The state is
            // collected with the lifecycle, so collection pauses while the fragment is below
            // started.
            setDisposeOnLifecycleDestroyed()
            setContent {
                val state by viewModelValue.filterSortState.collectAsStateWithLifecycle()
                AlratoTheme {
                    JointFilterAndSortBar(state, onFilterAndSortClicked = this@PromotionFragment::onFilterClicked)
                }
            }
        }
    }

    protected open fun createNavigateUpAction(): PromotionHeader.ToolbarData {
        return PromotionHeader.ToolbarData(icon = R.drawable.ic_arrow_back, contentDescription = R.string.acc_navigate_up) {
            // Routes up navigation through the back dispatcher, so it acts the same as a system
            // back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun isWinePromotionValidationEnabled(): Boolean = viewModelValue.isPromotionEnabled()

    private fun addProductListFragment() {
        // The list finds this screen's BrireZaViewModel through getStoreOwner/getViewModelClass.
        val productListFragment = ProductListFragment.Factory(
            analyticsScreen = screenName,
            screenType = ProductListScreenType.Promotion,
            isForgottenFavouritesFlow = viewModelValue.isForgottenFavourites(),
        )
        with(childFragmentManager.beginTransaction()) {
            // The tag lets onStart find the child again. replace ensures the container holds only
            // this list.
            replace(binding.productListContainer.id, productListFragment, PHONE_PRODUCT_LIST_TAG)
            commit()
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
        // The message goes to this fragment's hash when the feature is enabled, and to the
        // activity's hash otherwise. It is published before the activity finishes with a
        // transition.
        val targetIdentifier = if (viewModelValue.isFeatureEnabled()) this.hashCode() else requireActivity().hashCode()
        MessagePublisher(
            UiMessage
                .CodedMessage(
                    targetIdentifier,
                    getString(R.string.error_snack_bar_promotion_not_found)
                )
        ).publish()
        ActivityFinisher(requireActivity()).finishWithTransition()
    }

    companion object {
        /**
         * Shared by addProductListFragment and the lookup in onStart; both must use the same
         * value.
         */
        private const val PHONE_PRODUCT_LIST_TAG = "ProductListFragment"
    }
}
