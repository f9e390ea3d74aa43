/*
 * Hosts the app's single-activity shell. It draws a Compose screen whose modal bottom sheet
 * follows the shared view model's UI state, and it holds a navigation container whose graph it
 * rebuilds whenever the start destination must change. Once the content reports its view as
 * inflated, the activity registers a destination listener and starts lifecycle-bound collectors
 * for onboarding state and trolley effects. Those effects become alert dialogs, loading-dialog
 * changes, a no-network bottom sheet or a sheet dismissal. The onboarding state, the restore
 * status and the stored location together choose which fragment the rebuilt graph starts from.
 */
package com.alrato.caldetia.features.main.activities

import android.os.Bundle
import android.view.WindowManager

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import bottomsheet.BottomSheetContent

import com.alrato.caldetia.R
import com.alrato.caldetia.features.main.models.DismissButton
import com.alrato.caldetia.features.main.models.OnboardingShownState
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.features.trolley.models.TrolleyBottomSheet
import com.alrato.caldetia.features.trolley.models.TrolleyEffect
import com.alrato.caldetia.usecases.restore.RestoreStatus
import com.alrato.ui.utils.StringContent

import composables.ScanPayGoBottomSheetLayout
import composables.ScanPayGoContent

import conflict.TrolleyConflict

import designsystem.AppSurface

import dialogextensions.dismissSafely
import dialogextensions.hideSafely

import dialogs.createAlertDialog
import dialogs.loadingDialog

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import systembars.setSystemBarColor

import theme.AppTheme

import trolley.TrolleyResponse

public class CaldeTiaActivity : BaseCaldeTiaActivity() {
    private val sharedViewModel: CaldeTiaSharedViewModel by viewModels()
    /**
     * The controller is looked up on first use, not at construction, and the code reads it only
     * inside callbacks and lambdas. The cast throws if the container holds anything other than a
     * NavHostFragment.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.spg_navigation_container) as NavHostFragment).navController
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; together with the transparent bar colour
        // below, the screen runs edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSystemBarColor(android.R.color.transparent)
        setContent {
            val uiState by sharedViewModel.uiState.collectAsState()
            // The sheet may only close when its content is dismissible; a close is reported to the view model.
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden) { target ->
                val closing = target == ModalBottomSheetValue.Hidden
                // A missing sheet counts as dismissible. If the sheet is marked not dismissible, a
                // swipe toward Hidden returns false, so the change is vetoed and the view model is
                // not told.
                val dismissible = uiState.bottomSheet?.dismissible ?: true
                if (closing && dismissible) {
                    sharedViewModel.dismissBottomSheet(uiState.bottomSheet)
                }
                !closing || dismissible
            }
            AppTheme {
                AppSurface {
                    val coroutineScope = rememberCoroutineScope()
                    // The effect is keyed on the sheet value. When the value changes, the old
                    // effect's onDispose launches a hide, then the new effect launches a show if a
                    // sheet is present. Setting the value to null therefore only hides.
                    DisposableEffect(uiState.bottomSheet) {
                        if (uiState.bottomSheet != null) {
                            coroutineScope.launch { sheetState.show() }
                        }
                        onDispose {
                            coroutineScope.launch { sheetState.hide() }
                        }
                    }
                    ScanPayGoBottomSheetLayout(
                        sheetState,
                        coroutineScope,
                        uiState.bottomSheet,
                        { sharedViewModel.dismissBottomSheet(it) },
                    ) {
                        // The content gets only ContentEffect items from the effect flow; the
                        // activity's own collector receives the full flow.
                        ScanPayGoContent(
                            uiState,
                            sharedViewModel.trolleyEffects.filterIsInstance<TrolleyEffect.ContentEffect>(),
                            sharedViewModel.contentState,
                            { uiState.navigation.navigate(navController) },
                            { it.execute(navController) },
                            ::onViewInflated,
                        )
                    }
                }
            }
        }
    }

    /**
     * Reports every destination change to the view model.
     */
    private fun addDestinationListener() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            sharedViewModel.onDestinationChanged(destination.s())
        }
    }

    /**
     * Runs as the content's inflation callback. Each call adds one more destination listener and
     * one more pair of collectors.
     */
    private fun onViewInflated() {
        addDestinationListener()
        launchLifecycleCollectors()
    }

    private fun launchLifecycleCollectors() {
        lifecycleScope.launch {
            // Onboarding state is collected while the activity is at least CREATED, so graph
            // changes can happen while it is stopped. Trolley effects, which open dialogs and
            // sheets, are collected only while STARTED; their collection is cancelled below that
            // state and restarted when it returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    sharedViewModel.onboardingShownState.collect(::handleOnboardingShownState)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    sharedViewModel.trolleyEffects.collect(::handleTrolleyEffect)
                }
            }
        }
    }

    private fun handleOnboardingShownState(showState: OnboardingShownState) {
        // Idle leaves the graph untouched. Onboarding starts the graph at the onboarding screen.
        // Completion lets the restore status choose the start.
        when (showState) {
            OnboardingShownState.Idle -> Unit
            OnboardingShownState.Onboarding -> navigateToDestination(destination = R.id.spg_onboarding_fragment)
            OnboardingShownState.ShowOnboardingComplete -> navigateToStartDestination()
        }
    }

    private fun handleTrolleyEffect(effect: TrolleyEffect) {
        when (effect) {
            is TrolleyEffect.ConfirmRemoveItem -> removeItemDialog(effect.internalId)
            is TrolleyEffect.DismissLoading -> dismissLoadingDialog()
            is TrolleyEffect.ShowError -> handleTrolleyError(effect.error)
            is TrolleyEffect.ShowConflict -> showConflictDialog(effect.conflict)
            is TrolleyEffect.Connectivity.Offline -> showNoNetworkError()
            is TrolleyEffect.Connectivity.Online -> retryTrolleyUpdate()
            else -> Unit
        }
    }

    private fun showConflictDialog(conflictEffect: TrolleyConflict) {
        createAlertDialog(
            title = StringContent.Resources(stringId = R.string.spg_conflict_title),
            message = StringContent.Text(string = conflictEffect.message),
            positiveButton = StringContent.Resources(stringId = R.string.ok_button),
        ).show()
        // The loading dialog is hidden after the conflict dialog is shown, using hideSafely rather
        // than the dismissSafely used for DismissLoading.
        loadingDialog().hideSafely()
    }

    private fun handleTrolleyError(error: TrolleyResponse.Failure) {
        showTrolleyErrorDialog(error)
        loadingDialog().hideSafely()
    }

    private fun dismissLoadingDialog() {
        loadingDialog().dismissSafely()
    }

    private fun showTrolleyErrorDialog(error: TrolleyResponse.Failure) {
        // The when is an expression with no else branch, so it must cover every Failure subtype;
        // each branch gives a title and description resource pair.
        val (title, message) = when (error) {
            is TrolleyResponse.Failure.Scan.ScanFailed ->
                R.string.spg_scan_request_failed_title to R.string.spg_scan_request_failed_description
            is TrolleyResponse.Failure.Update.UpdateFailed ->
                R.string.spg_update_request_failed_title to R.string.spg_update_request_failed_description
        }
        // The error's detail is passed as the format argument of the description string.
        createAlertDialog(
            title = StringContent.Resources(stringId = title),
            message = StringContent.Resources(stringId = message, values = listOf(error.detail)),
        ).show()
    }

    /**
     * The sheet is built dismissible, so the sheet-state guard in onCreate lets the user close it.
     */
    private fun showNoNetworkError() = sharedViewModel.showBottomSheet(
        TrolleyBottomSheet(
            data = BottomSheetContent.Info(
                titleStringId = R.string.spg_no_network_title,
                messageStringId = R.string.spg_no_network_message,
                buttons = listOf(DismissButton())
            ), dismissible = true
        )
    )

    /**
     * Dismisses whatever sheet is current in the UI state when connectivity returns; this may be
     * null or a sheet other than the no-network one.
     */
    private fun retryTrolleyUpdate() =
        sharedViewModel.dismissBottomSheet(sharedViewModel.uiState.value.bottomSheet)

    /**
     * The dialog cannot be cancelled, so the user must choose a button. Remove sends a "Decrement"
     * quantity update for the item; Cancel sends nothing.
     */
    private fun removeItemDialog(internalId: String) = createAlertDialog(
        title = StringContent.Resources(stringId = R.string.spg_remove_item_title),
        message = StringContent.Resources(stringId = R.string.spg_remove_item_message),
        positiveButton = StringContent.Resources(stringId = R.string.spg_remove),
        positiveButtonAction = { _, _ ->
            sharedViewModel.updateItemQuantity("Decrement", internalId)
        },
        negativeButton = StringContent.Resources(stringId = R.string.spg_cancel),
        isCancelable = false,
    ).show()

    /**
     * WaitingForPayment, FlaggedForRescan and OngoingShop all restart at the splash screen.
     * Onboarding goes to location entry when no store location is known, and to confirmation when
     * one is known.
     */
    private fun navigateToStartDestination() = when (sharedViewModel.restoreStatus) {
        is RestoreStatus.WaitingForPayment, is RestoreStatus.FlaggedForRescan, is RestoreStatus.OngoingShop -> navigateToDestination(
            destination = R.id.spg_splash_screen_fragment,
        )
        RestoreStatus.Onboarding -> when (sharedViewModel.storeLocation) {
            null -> navigateToDestination(
                destination = R.id.spg_inform_location_fragment,
            )
            else -> navigateToDestination(
                destination = R.id.spg_confirm_location_fragment,
            )
        }
    }

    /**
     * The graph is inflated fresh on every call and its start destination is set before
     * assignment. Assigning a graph to the controller replaces its back stack and navigates to
     * that start. For example, the Onboarding state yields a graph starting at the onboarding
     * fragment, with nothing behind it.
     */
    private fun navigateToDestination(destination: Int) {
        val inflater = navController.navInflater
        val navGraph = inflater.inflate(
            graphResId = R.navigation.spg_nav_graph,
        )
        navGraph.setStartDestination(destination)
        navController.graph = navGraph
    }
}
