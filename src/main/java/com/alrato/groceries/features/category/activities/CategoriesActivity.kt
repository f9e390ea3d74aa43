/*
 * Hosts the Compose categories screen inside a view-binding layout and routes its callbacks to
 * product-list navigators, close/primary/secondary navigators and view model tracking. onCreate
 * draws edge to edge, starts a window insets observer on the compose view and hands those insets
 * to the Compose tree together with the view model's UI state. setupUiBindings asks the view model
 * to load categories, collects the selected category while resumed to record and track it,
 * observes error state to show errors or close, and wires the bottom sheet's dismiss clicks.
 * categoryId is the one piece of state shared between the collection and the screen tracking
 * methods.
 */
package com.alrato.groceries.features.category.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import categoryscreen.CategoriesScreen
import clicks.throttledClicks
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.category.activities.viewmodel.CategoriesActivityViewModel
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.ui.alertbottomsheet.model.AlertAction
import databinding.ActivityCategoriesBinding
import errors.CategoryErrorType
import errors.ErrorEventBus
import events.OneShotEvent
import exit.CloseScreenNavigator
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.flow.w
import kotlinx.coroutines.launch
import navigation.CategoryProductsNavigator
import navigation.PrimaryActionNavigator
import navigation.SecondaryActionNavigator
import pi0.o
import pj0.addTo
import systemui.applySystemUi
import theme.AppTheme

@AppDeepLink
class CategoriesActivity : BaseMelbeLioActivity<ActivityCategoriesBinding>() {

    /**
     * Declared as the contract type but created through the viewModels delegate as
     * CategoriesActivityViewModel, so the same instance is kept across configuration changes.
     */
    private val viewModel: CategoriesViewModelContract by viewModels<CategoriesActivityViewModel>()
    /**
     * Starts blank and is overwritten on every selectedCategory emission; getScreen and
     * trackCategoryScreen both read it.
     */
    private var categoryId: String = ""

    companion object

    override fun inflateBinding(): ActivityCategoriesBinding {
        return ActivityCategoriesBinding.inflate(layoutInflater)
    }

    /**
     * Also passed as the log tag by every click handler below.
     */
    override fun getTrackingTag(): String {
        return "CategoriesActivity"
    }

    override fun onLoginRequired(showLoginScreen: Boolean) {
    }

    override fun getScreen(): FirebaseScreen {
        return FirebaseScreen.BrowseCategoryList(categoryId)
    }

    /**
     * While categoryId is still blank, no screen event is sent; tracking begins only after the
     * first emission sets a non-blank value.
     */
    private fun trackCategoryScreen() {
        if (categoryId.isNotBlank()) {
            trackScreen(FirebaseScreen.BrowseCategoryList(categoryId))
        }
    }

    override fun getDimView(): View {
        return binding.melbeLioBottomSheetDimEffect.dimEffect
    }

    override fun getBottomSheetView(): ConstraintLayout {
        return binding.bottomSheetLayout.bottomSheet
    }

    /**
     * The click is tracked under the subcategory's name, but the destination title comes from the
     * parent, and a null parent gives an empty title.
     */
    private fun onSubCategoryClicked(parentCategory: UiCategory?, category: UiCategory) {
        log(getTrackingTag(), message = "onSubCategoryClicked(${parentCategory?.name}, ${category.name})")
        viewModel.trackCategoryClick(category.name)
        CategoryProductsNavigator(
            this,
            categoryId = category.id,
            title = parentCategory?.name ?: "",
        ).navigate()
    }

    /**
     * Same flow as a subcategory click, except the title is the fixed "all" string rather than a
     * parent name.
     */
    private fun onViewAllCategoryClicked(category: UiCategory) {
        log(getTrackingTag(), message = "onViewAllCategoryClicked(${category.name})")
        viewModel.trackCategoryClick(category.name)
        CategoryProductsNavigator(
            this,
            categoryId = category.id,
            title = getString(R.string.categories_list_all),
        ).navigate()
    }

    /**
     * Sets the isZendaZaSelected flag to true and uses the browse-offers title; otherwise it
     * matches the view-all path.
     */
    private fun onViewOffersCategoryClicked(category: UiCategory) {
        log(getTrackingTag(), message = "onViewOffersCategoryClicked(${category.name})")
        viewModel.trackCategoryClick(category.name)
        CategoryProductsNavigator(
            this,
            categoryId = category.id,
            isZendaZaSelected = true,
            title = getString(R.string.browse_offers),
        ).navigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is laid out behind the system bars, and the insets observer started below
        // supplies the insets the Compose tree needs.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.setMelbeLioViewModel(melbeLioViewModel)
        setContentView(binding.root)
        applySystemUi(this)
        val composeView = binding.composeView
        // start() returns the insets object that is exposed to the Compose content through
        // LocalWindowInsets.
        val windowInsets = ViewWindowInsetObserver(composeView).start()
        val activity = this
        binding.composeView.setContent {
            // remember keeps the same uiState reference across recompositions instead of reading
            // it from the view model each time.
            val uiState = remember { viewModel.uiState }
            val systemUiController = rememberSystemUiController()

            // SideEffect runs after every successful composition, so the status bar colour and
            // light icons are reapplied on each recomposition.
            SideEffect {
                systemUiController.setStatusBarColor(Color.d(), darkIcons = false)
            }
            AppTheme {
                CompositionLocalProvider(LocalWindowInsets provides windowInsets) {
                    // Arguments are positional, so their order must match CategoriesScreen's
                    // parameters: toolbar back, primary, secondary, subcategory, view all, offers,
                    // then image setup.
                    CategoriesScreen(
                        uiState.value,
                        activity::onToolbarNavigationClicked,
                        { PrimaryActionNavigator(activity).navigate() },
                        { SecondaryActionNavigator(activity).navigate() },
                        activity::onSubCategoryClicked,
                        activity::onViewAllCategoryClicked,
                        activity::onViewOffersCategoryClicked,
                        viewModel::getCategoryImageSetup,
                    )
                }
            }
        }
    }

    override fun setupUiBindings() {
        // Loading is requested before the collection below starts.
        viewModel.loadCategories()
        lifecycleScope.launch {
            // The block is cancelled whenever the activity drops below RESUMED and launched again
            // on each return to RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Remembers the shown category and tracks the screen for each emission
                viewModel.selectedCategory.w().j { category ->
                    categoryId = category.name
                    trackCategoryScreen()
                }
            }
        }

        // The activity is the lifecycle owner, so updates are delivered only while it is active.
        viewModel.errorState.observe(this, { handleErrorState(it) })

        // Built from two throttled click sources: the continue-shopping text in the sheet and the
        // dim overlay behind it.
        val dismissEvents = o.T(
            binding.bottomSheetLayout.melbeLioBottomSheetContent.continueShoppingTextview.throttledClicks(),
            binding.melbeLioBottomSheetDimEffect.dimEffect.throttledClicks(),
        )

        // The subscription is added to disposables so it is released together with the activity's
        // other subscriptions.
        dismissEvents.g0 { hideMelbeLioBottomSheet() }.addTo(disposables)
    }

    /**
     * Updates the data-bound slot and the sheet header from the same booked slot.
     */
    override fun onBookedSlotSelected(bookedSlot: BookedSlot) {
        binding.setBookedSlot(bookedSlot)
        bindBookedSlotHeader(bookedSlot, binding.bottomSheetLayout.melbeLioBottomSheetHeader)
    }

    private fun onToolbarNavigationClicked() {
        CloseScreenNavigator(this).navigate()
    }

    /**
     * Null and any unlisted error types fall into the else branch and do nothing.
     */
    private fun handleErrorState(errorType: CategoryErrorType?) {
        when (errorType) {
            CategoryErrorType.GENERIC_ERROR -> handleGenericError()
            CategoryErrorType.DEEP_LINK_ERROR -> showErrorDialog()
            CategoryErrorType.SSL_HANDSHAKE_ERROR -> handleSslHandshakeError()
            else -> Unit
        }
    }

    /**
     * Posts a one-shot event pairing this activity's hashCode with the request-failed title, and
     * only then closes the screen.
     */
    private fun showErrorDialog() {
        ErrorEventBus.events.post(
            OneShotEvent.of(
                hashCode() to getString(R.string.error_dialog_request_failed_title),
            ),
        )
        CloseScreenNavigator(this).navigate()
    }

    private fun handleGenericError() {
        showGenericError()
    }

    private fun handleSslHandshakeError() {
        showSslHandshakeError()
    }

    override fun onSheetVisibilityChanged(showing: Boolean) {
        super.onSheetVisibilityChanged(showing)
        // Adjusts the compose view for the sheet only after the base class has handled the
        // visibility change.
        adjustForBottomSheet(binding.composeView, showing)
    }

    override fun onAlertActionSelected(action: AlertAction, tag: String?) {
        super.onAlertActionSelected(action, tag)
        // The base class handles every action first; only DismissAndCloseScreen also closes this
        // screen.
        if (action is AlertAction.Defaults.DismissAndCloseScreen) {
            CloseScreenNavigator(this).navigate()
        }
    }
}
