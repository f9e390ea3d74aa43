/*
 * Hosts a navigation graph of shopping screens and keeps the toolbar, scan button, totals text and
 * snackbars in step with the current destination and the shared view model's flows. onCreate reads
 * a required restore status from the launching intent into the view model, then registers a
 * destination listener, click subscriptions, flow collectors and a back handler. Destination
 * changes push fab and trolley-visibility values into the view model, and the flow collectors
 * redraw views from them, so the view model is the state shared between the listener and the UI.
 * Click subscriptions are held in a CompositeDisposable that onDestroy disposes.
 */
package com.alrato.caldetia.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.alrato.caldetia.R
import com.alrato.caldetia.common.di.CaldeTiaAppComponent
import com.alrato.caldetia.common.di.components.dependencies.CaldeTiaDependencies
import com.alrato.caldetia.common.extensions.clicks
import com.alrato.caldetia.databinding.CaldeTiaActivityBinding
import com.alrato.caldetia.features.checkout.state.CaldeTiaState
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel.FabState
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel.TrolleyVisibility
import com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models.BottomSheetConfig
import com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models.BottomSheetItem
import com.alrato.caldetia.usecases.restore.RestoreStatus
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.PromotionStatus
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import com.alrato.groceries.shared.pricing.PriceFormatter
import com.alrato.ui.snackbar.SnackbarContent
import com.alrato.ui.snackbar.SnackbarFactory
import com.alrato.ui.utils.StringContent
import design.system.core.utils.window.statusbar.setStatusBarColor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CaldeTiaActivity : GrocBaseActivity() {

    private lateinit var binding: CaldeTiaActivityBinding
    /**
     * Created lazily on first access; readRestoreStatus in onCreate is the first call that writes
     * to it.
     */
    private val viewModel by viewModels<CaldeTiaSharedViewModel>()
    private val disposables = CompositeDisposable()

    /**
     * Lazy because the NavHostFragment only exists once setContentView has inflated the container,
     * and the first access, in registerDestinationListener, comes after that.
     */
    private val navController by lazy {
        val navHost = supportFragmentManager.findFragmentById(R.id.spg_navigation_container) as NavHostFragment
        navHost.navController
    }

    /**
     * Keeps the most recently shown snackbar so dismissSnackbar can close it; each new promotion
     * overwrites this reference.
     */
    private var snackbar: SnackbarFactory? = null

    /**
     * Assigns start destination based on restore status
     */
    private fun navigateToStartDestination() {
        // Exhaustive over the restore statuses: Onboarding opens the location screen, while a
        // Trolley, ReadyToComplete or Rescan status opens the splash screen.
        val destination = when (viewModel.restoreStatus) {
            RestoreStatus.Onboarding -> R.id.spg_inform_location_fragment
            is RestoreStatus.Trolley,
            is RestoreStatus.ReadyToComplete,
            is RestoreStatus.Rescan -> R.id.spg_splash_screen_fragment
        }
        setStartDestination(destination)
    }

    /**
     * Updates group visibility based on destination
     */
    private fun updateGroupVisibility(destination: NavDestination) {
        // Only the trolley, shopping list and scan screens show the group; any other destination,
        // such as the checkout bottom sheet, hides it.
        val groupVisibility = when (destination.id) {
            R.id.spg_trolley_fragment,
            R.id.spg_shopping_list_fragment,
            R.id.spg_scan_product_fragment -> View.VISIBLE
            else -> View.GONE
        }
        binding.group.visibility = groupVisibility
    }

    /**
     * Updates scan button state based on destination
     */
    private fun updateFabForDestination(destination: NavDestination) {
        when(destination.id) {
            R.id.spg_scan_product_fragment -> viewModel.setFabState(CaldeTiaSharedViewModel.FabState.CLOSE)
            else -> viewModel.setFabState(CaldeTiaSharedViewModel.FabState.SCAN)
        }
    }

    /**
     * Shows trolley multibuy promotion snackbar
     */
    private fun showPromotionSnackbar(promotion: CaldeTiaShopTrolleyItemPromotion) {
        // A triggered promotion shows the completed message with no secondary line and a success
        // icon; any other status shows the promotion's own text first, the generic offer message
        // second, and an alert icon.
        val (snackbarTextContent, secondaryTextContent, icon) = when (promotion.status) {
            PromotionStatus.TRIGGERED -> Triple(StringContent.Resources(R.string.spg_has_multi_buy_offer_completed), null, R.drawable.ic_success_filled)
            else -> Triple(StringContent.Text(promotion.text), StringContent.Resources(R.string.spg_has_multi_buy_offer), R.drawable.ic_pound_alert)
        }
        snackbar = SnackbarFactory.get(
            SnackbarContent.SnackbarConfig(
                rootView = binding.spgSnackbarContainer,
                messageContent = snackbarTextContent,
                secondaryContent = secondaryTextContent,
                iconRes = icon,
                isDismissible = true
            )
        )

        snackbar?.show()

        // Reports back whether this promotion is complete, true only for TRIGGERED.
        viewModel.setPromotionTriggered(isTriggered = promotion.status == PromotionStatus.TRIGGERED)
    }

    /**
     * Updates fab using image, fab and background tint, ripple color
     */
    private fun updateFab(fabState: FabState) {
        // Both branches set image, ripple and background tint together, so switching state never
        // leaves the button with a mix of the two looks.
        val fab = binding.spgScanFloatingButton
        when(fabState) {
            FabState.SCAN -> {
                fab.setImageResource(R.drawable.spg_ic_scanner_fab)
                fab.rippleColor = getColor(R.color.spg_fab_green_pressed)
                fab.backgroundTintList = ContextCompat.getColorStateList(
                    fab.context,
                    R.color.spg_fab_green_default
                )
            }
            FabState.CLOSE -> {
                fab.setImageResource(R.drawable.spg_ic_close_fab)
                fab.rippleColor = getColor(R.color.spg_fab_grey_pressed)
                fab.backgroundTintList = ContextCompat.getColorStateList(
                    fab.context,
                    R.color.spg_fab_grey_default
                )
            }
        }
    }

    /**
     * Dismisses snackbar after navigating to scan product screen
     */
    private fun dismissSnackbar(destination: NavDestination) {
        // Only arriving on the scan screen closes the snackbar; clearing the reference makes later
        // dismiss calls do nothing until a new promotion arrives.
        if (destination.id == R.id.spg_scan_product_fragment) {
            snackbar?.dismiss()
            snackbar = null
        }
    }

    /**
     * Shows checkout bottom sheet
     */
    private fun showCheckoutSheet() {
        CaldeTiaDependencies().also {
            it.inject(CaldeTiaAppComponent())
        }

        // Savings and totals are read from the trolley state as it stands at click time.
        // listOfNotNull drops any null entry, so a pricing row whose create returns null is left
        // out of the sheet.
        val trolleyState = viewModel.trolleyState
        val savings = trolleyState.pricing.savings
        val totals = trolleyState.pricing.totals
        navController.navigate(
            R.id.spg_action_bottom_sheet_fragment,
            bundleOf("CONFIG" to
                    BottomSheetConfig(
                        items = listOfNotNull(
                            BottomSheetItem.Pricing.Savings.create(
                                StringContent.Resources(R.string.spg_checkout_pricing_savings),
                                savings
                            ),
                            BottomSheetItem.Pricing.Totals.create(
                                StringContent.Resources(R.string.spg_checkout_pricing_totals),
                                totals
                            ),
                            BottomSheetItem.Message(StringContent.Resources(R.string.spg_checkout_action_title)),
                            BottomSheetItem.Action.ButtonAction.Checkout(
                                StringContent.Resources(R.string.spg_checkout_action)
                            )
                        )
                    )
            )
        )
    }

    /**
     * Scan fab click listener
     */
    private fun onScanButtonClicked() {
        // Branches on the current fab value rather than the destination, so the button's action
        // always matches its icon: SCAN opens the scan screen, CLOSE goes back up.
        when(viewModel.fabStateFlow.value) {
            FabState.SCAN ->
                navController.navigate(R.id.spg_action_trolley_to_scan_product_fragment)
            FabState.CLOSE ->
                navController.navigateUp()
        }
    }

    /**
     * Precondition: the intent extras must hold a RestoreStatus under RESTORE_STATUS_VALUE; if
     * they are missing or hold another type, require throws IllegalArgumentException and onCreate
     * fails.
     */
    private fun readRestoreStatus() {
        val restoreStatus = intent.extras?.get("RESTORE_STATUS_VALUE") as? RestoreStatus
        require(restoreStatus != null)
        viewModel.setRestoreStatus(restoreStatus)
    }

    /**
     * Sets CaldeTiaState to loading on scan product destination to hide checkout button
     */
    private fun onScanProductDestination(destination: NavDestination) {
        if (destination.id == R.id.spg_scan_product_fragment) {
            viewModel.setState(CaldeTiaState.Loading)
        }
    }

    /**
     *  Updates trolley toolbar visibility based on destination
     */
    private fun updateTrolleyVisibility(destination: NavDestination) {
        // The bottom sheet destination is included so the trolley toolbar stays visible while the
        // checkout sheet is shown.
        val isTrolleyNavigationOnly = when (destination.id) {
            R.id.spg_action_bottom_sheet_fragment,
            R.id.spg_trolley_fragment, R.id.spg_shopping_list_fragment, R.id.spg_scan_product_fragment -> true
            else -> false
        }

        val visibility = if (isTrolleyNavigationOnly) TrolleyVisibility.TROLLEY else TrolleyVisibility.NONE

        viewModel.setTrolleyVisibility(visibility)
    }

    /**
     * Inflates a fresh graph on each call and sets it on the controller, which replaces the
     * current graph and its back stack with the new start destination.
     */
    private fun setStartDestination(startDestination: Int) {
        navController.apply {
            val graph = navInflater.inflate(R.navigation.spg_nav_graph)
            graph.setStartDestination(startDestination)
            setGraph(graph)
        }
    }

    /**
     * Order matters: binding must be inflated and set as content before anything touches
     * navController, and the restore status is stored before observeFlows can call
     * navigateToStartDestination.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CaldeTiaActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        readRestoreStatus()
        setStatusBarColor(this, R.color.spg_grey)

        registerDestinationListener()
        bindClickListeners()
        observeFlows()
        registerBackHandler()
    }

    /**
     * Adds destination listener to navigation controller
     */
    private fun registerDestinationListener() {
        // Each handler checks the destination itself. The Navigation library also runs a newly
        // added listener at once for the current destination, if one exists.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateTrolleyVisibility(destination)
            onScanProductDestination(destination)
            updateGroupVisibility(destination)
            updateFabForDestination(destination)
            dismissSnackbar(destination)
        }
    }

    /**
     * Attaches onClick listeners to views
     */
    private fun bindClickListeners() {
        // Each click stream subscription is added to disposables so onDestroy can release it.
        binding.spgScanFloatingButton
            .clicks()
            .subscribe { onScanButtonClicked() }
            .addTo(disposables)

        binding.spgToolbarCheckoutButton.apply {
            clicks()
                .subscribe { showCheckoutSheet() }
                .addTo(disposables)
        }
    }

    private fun observeFlows() {
        // Runs from the Created state. Loading picks the start destination from the restore
        // status, and Onboarding sets the onboarding fragment as the start destination.
        lifecycleScope.launchWhenCreated {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    CaldeTiaStartState.Onboarding -> setStartDestination(R.id.spg_onboarding_fragment)
                    CaldeTiaStartState.Trolley -> {
                    }
                    CaldeTiaStartState.Loading -> navigateToStartDestination()
                }
            }
        }

        // The visibility, fab, trolley and promotion collectors only run while the activity is at
        // least started.
        lifecycleScope.launchWhenStarted {
            viewModel.trolleyVisibilityFlow.collect { trolleyVisibility ->
                val visibility = when (trolleyVisibility) {
                    TrolleyVisibility.NONE -> View.GONE
                    TrolleyVisibility.TROLLEY -> View.VISIBLE
                }
                binding.spgTrolleyToolbarContainer.visibility = visibility
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.fabStateFlow.collect { fabState ->
                updateFab(fabState)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.trolleyStateFlow.collect { state ->
                var textIsEnabled = true
                when (state) {
                    is CaldeTiaState.Loading -> {
                        textIsEnabled = false
                    }
                    is CaldeTiaState.Onboarding -> {
                        // Onboarding shows an empty price formatted through formatAlternate, with
                        // replaceZeroText and trimZeros set as shown, while Trolley formats the
                        // real totals through format.
                        setAmountText(CaldeTiaShopTrolleyItemPrice.empty().let { PriceFormatter.formatAlternate(it.type.name, it.value, replaceZeroText = true, trimZeros = false) })
                        textIsEnabled = false
                    }
                    is CaldeTiaState.Trolley ->
                        setAmountText(state.pricing.totals.let { PriceFormatter.format(it.type.name, it.value) })
                }

                binding.spgToolbarCheckoutButton.isEnabled = textIsEnabled
            }
        }

        lifecycleScope.launchWhenStarted {
            // Every emitted promotion builds and shows a new snackbar.
            viewModel.promotionFlow.collect { promotion -> showPromotionSnackbar(promotion)}
        }
    }

    private fun registerBackHandler() {
        // Enabled from the start and bound to this activity's lifecycle, so Back always finishes
        // the activity rather than popping the navigation stack; only the CLOSE fab calls
        // navigateUp.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Disposing here ends the click subscriptions before the views are torn down.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Writes whatever formatted amount it is given to the toolbar's amount text.
     */
    private fun setAmountText(amountZero: String) {
        binding.amountText.text = amountZero
    }

    companion object {
    }
}
