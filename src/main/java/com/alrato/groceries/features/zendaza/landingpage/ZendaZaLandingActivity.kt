/*
 * Shows a landing page whose body is a Compose tree hosted inside a view-binding layout that also
 * holds a booked-slot bottom sheet with a dimmed background. onCreate binds the layout, draws the
 * window edge to edge, then feeds the composable the view model's state plus callbacks that open
 * search, the trolley, an empty-state destination or the landing page for a chosen id. Overlay
 * changes are mirrored onto the compose view, and the dimEffectView and bottomSheet overrides give
 * the base class the views it works with.
 */
package com.alrato.groceries.features.zendaza.landingpage

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import clicks.throttledClicks
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.zendaza.landingpage.viewmodel.ZendaZaLandingPageViewModel
import com.alrato.groceries.shared.category.CategoryImageSetup
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import databinding.ActivityMealDealsLandingBinding
import emptystate.EmptyStateNavigator
import landingviewmodel.MealDealsViewModelContract
import mealdealpage.OpenZendaZaLandingPageAction
import navigators.SearchNavigator
import navigators.TrolleyNavigator
import pi0.o
import pj0.a
import systembars.setupEdgeToEdge
import theme.AppTheme

/**
 * Entry point for Meal Deals via deep link.
 */
@AppDeepLink
class ZendaZaLandingActivity : BaseZendaZaLandingActivity() {
    /**
     * Created as ZendaZaLandingPageViewModel but held as the contract type, so only contract
     * members are used here.
     */
    private val viewModel: MealDealsViewModelContract by viewModels<ZendaZaLandingPageViewModel>()
    /**
     * The same slot fills both the binding and the bottom sheet header, so the two always show one
     * value.
     */
    override fun bindBookedSlot(bookedSlot: BookedSlot) {
        binding.setBookedSlot(bookedSlot)
        bindBookedSlotHeader(bookedSlot, binding.bottomSheetLayout.melbeLioBottomSheetHeader)
    }

    /**
     * The view model learns of the selection first, then a landing page for the same id is opened.
     */
    private fun onTorroZaClick(torroZaId: String) {
        viewModel.onTorroZaSelected(torroZaId)
        OpenZendaZaLandingPageAction(this, torroZaId).navigate()
    }

    /**
     * The binding gets its view model before setContentView, and the window is made edge to edge
     * only once content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setMelbeLioViewModel(getMelbeLioViewModel())
            setContentView(root)
        }

        configureWindow()

        binding.composeView.apply {
            // The observer is started on the compose view before setContent, so the insets it
            // returns can be provided to everything composed below.
            val sdsContext = ViewWindowInsetObserver(this).start()
            setContent {
                // remember keeps the first state object across recompositions, while its value is
                // read again on each pass.
                val state = remember { viewModel.state }
                val systemUiController = rememberSystemUiController()
                // SideEffect runs after every successful composition, so the transparent status
                // bar with light icons is applied again each time.
                SideEffect {
                    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
                }
                AppTheme {
                    CompositionLocalProvider(LocalWindowInsets provides sdsContext) {
                        GetTrolleyEstimatedItemTotals(
                            state = state.value,
                            onClickTorroZa = ::onTorroZaClick,
                            onBackPressed = { onBackPressed() },
                            onClickSearch = ::onSearchIconPressed,
                            onClickTrolley = ::onTrolleyIconPressed,
                            onClickEmptyStateDestination = ::onEmptyStateAction,
                            imageFetchFn = ::getImage,
                        )
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, and the subscription is added to disposables.
     */
    override fun setupUiBindings() {
        super.setupUiBindings()
        // Tapping "continue shopping" or the dimmed background closes the bottom sheet
        o.T(
            binding.bottomSheetLayout.melbeLioBottomSheetContent.continueShoppingTextview.throttledClicks(),
            binding.melbeLioBottomSheetDimEffect.dimEffect.throttledClicks(),
        ).g0 {
            hideBottomSheet()
        }.a(disposables)
    }

    override fun setOverlayVisible(show: Boolean) {
        super.setOverlayVisible(show)
        // After the base handling, the same visibility flag is applied to the compose view.
        applyOverlayState(binding.composeView, show)
    }

    /**
     * Width and height are ignored: every call returns the view model's single category image
     * setup.
     */
    private fun getImage(width: Int, height: Int): CategoryImageSetup {
        return viewModel.categoryImageSetup
    }

    private fun onEmptyStateAction() {
        EmptyStateNavigator(this).navigate()
    }

    private fun onSearchIconPressed() {
        SearchNavigator(this).navigate()
    }

    private fun onTrolleyIconPressed() {
        TrolleyNavigator(this).navigate()
    }

    override fun getAnalyticsScreen(): FirebaseScreen.ZendaZaLandingPage = FirebaseScreen.ZendaZaLandingPage

    override val logTag: String
        get() = "ZendaZaLandingActivity"

    override fun inflateBinding(): ActivityMealDealsLandingBinding =
        ActivityMealDealsLandingBinding.inflate(layoutInflater)

    /**
     * Returns the same screen as getAnalyticsScreen.
     */
    override fun getScreen(): FirebaseScreen = FirebaseScreen.ZendaZaLandingPage

    override val dimEffectView: View
        get() = binding.melbeLioBottomSheetDimEffect.dimEffect

    override val bottomSheet: ConstraintLayout
        get() = binding.bottomSheetLayout.bottomSheet

    private fun configureWindow() {
        // With decor fitting turned off, content draws under the system bars, which is why
        // onCreate provides window insets to the composables.
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false,
        )

        setupEdgeToEdge(this)
    }

    companion object
}
