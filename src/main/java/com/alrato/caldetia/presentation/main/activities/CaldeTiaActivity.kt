/*
 * Hosts the shopping flow in a Compose screen wrapped in a modal action sheet, both driven by
 * TrolleyViewModel's UI state, and attaches a Navigation graph once it knows where to start.
 * Trolley effects from the view model become either action sheets, via viewModel.showActionSheet,
 * which feeds back into uiState.actionSheetConfig, or alert dialog fragments. Session and TalveRa
 * updates arrive on AppEvents streams. An invalid session dismisses open dialogs and shows a
 * non-cancellable expiry dialog. navController is set at most once: from the saved start
 * destination on recreation, or when the onboarding stream settles. Every navigate helper needs it
 * set first.
 */
package com.alrato.caldetia.presentation.main.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.asFlow
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bottomsheet.BottomSheetContentState
import activityutils.rootView
import app.analytics7.AnalyticsTracker as NewRelicRecorder
import app.apiclient.AuthenticationManager
import com.newrelic.agent.android.NewRelic
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError.OperationError
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError.OperationError.ScanItemError.ScanRequestFailed
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError.OperationError.UpdateItemError.UpdateRequestFailed
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import app.activity.ButtonAction
import app.activity.CancelAction
import app.activity.ExitAction
import app.activity.OnboardingState as OnboardingShownState
import app.activity.RemoveAction
import app.activity.StartNewShopAction2 as StartNewShopAction
import app.caldetia.sheet.ActionSheetConfig
import com.alrato.caldetia.presentation.trolley.models.TrolleyEffect
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import com.alrato.caldetia.shared.fragments.AlertDialogFragment
import com.alrato.ui.utils.StringContent
import ext.show
import messages.MessageState as AppEvents
import state.FeatureState
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.navigation4.ActivityLinkCommand
import app.navigation4.AppDeepLinks as DeepLinks
import logging.Logger
import caldetia.R
import app.resources6.StringResources
import app.caldetia.ui.ModalBottomSheet as ActionSheetHost
import app.caldetia.ui.CaldeTiaActivityScreen
import app.navigation5.SessionState
import actionsheet.SheetAction
import theme.AppTheme
import caldetia.trolley.ui.TrolleyViewModel
import viewutils.hideNavigationUi
import viewutils.showNavigationUi

class CaldeTiaActivity : Hilt_CaldeTiaActivity() {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var newRelicRecorder: NewRelicRecorder

    /**
     * Assigned only in setupNavHost. Reading it before then throws, which is why setupNavHost and
     * onSaveInstanceState check isInitialized first.
     */
    private lateinit var navController: NavController

    /**
     * Activity-scoped instance. Composables reach the same instance through the
     * LocalViewModelStoreOwner provided below.
     */
    private val viewModel: TrolleyViewModel by viewModels()

    /**
     * Set in onCreate before any content is built, and ended in onDestroy.
     */
    private lateinit var newRelicInteractionId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. The detect-dark-mode lambda always returns true, so both
        // bars always use the dark style over transparent scrims.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { true }
        )
        super.onCreate(savedInstanceState)

        // On recreation the graph is rebuilt at once with the saved start destination. The
        // setupNavHost guard then ignores whatever the onboarding stream reports later.
        if (savedInstanceState != null && savedInstanceState.containsKey("start_destination_id")) {
            val startDestinationId = savedInstanceState.getInt("start_destination_id")

            setupNavHost(startDestinationId)
        }

        // Keeps the display awake while this window is visible.
        window.addFlags(FLAG_KEEP_SCREEN_ON)

        observeTalveRa()

        startNewRelicInteraction()

        setContentView(
            ComposeView(this).apply {
                // Leaves window insets unconsumed so they still reach other views. The sheet host
                // applies navigationBarsPadding itself.
                consumeWindowInsets = false
                setContent {
                    // Makes viewModel() calls inside the composition resolve to the activity's
                    // store, so screens share this TrolleyViewModel.
                    CompositionLocalProvider(LocalViewModelStoreOwner provides this@CaldeTiaActivity) {
                        val uiState by viewModel.getTrolleyUiState().collectAsStateWithLifecycle()
                        // Survives recreation. It lets confirmValueChange spot the moment the
                        // sheet moves into Hidden rather than staying there.
                        var previousSheetValue by rememberSaveable {
                            mutableStateOf(ModalBottomSheetValue.Hidden)
                        }
                        // confirmValueChange vetoes every transition when the current config is
                        // non-dismissible, and a null config counts as dismissible. Example: with
                        // dismissible = false, a swipe down returns false and the sheet stays
                        // open. With true, the move from Expanded to Hidden reports the config
                        // once, and repeated Hidden values do not report again.
                        val sheetState = rememberModalBottomSheetState(
                            initialValue = ModalBottomSheetValue.Hidden,
                            confirmValueChange = { value ->
                                val isDismissible = uiState.actionSheetConfig?.dismissible ?: true
                                // A dismissible sheet that was just hidden reports its config back
                                if (
                                    isDismissible &&
                                    value != previousSheetValue &&
                                    value == ModalBottomSheetValue.Hidden
                                ) {
                                    // Hands the config that was showing back to the view model,
                                    // the same callback the sheet host uses.
                                    viewModel.onActionSheetConfigChanged(uiState.actionSheetConfig)
                                }
                                previousSheetValue = value
                                isDismissible
                            },
                            skipHalfExpanded = true
                        )
                        AppTheme(true) {
                            val scope = rememberCoroutineScope()
                            // Shows the sheet for a new config and hides it when the config changes
                            DisposableEffect(uiState.actionSheetConfig) {
                                // Keyed on the config. When it changes, onDispose hides the old
                                // sheet first, then a non-null new config shows it again. A change
                                // to null only hides. Both run as coroutines in the composition
                                // scope.
                                if (uiState.actionSheetConfig != null) {
                                    scope.launch { sheetState.show() }
                                }
                                onDispose {
                                    scope.launch { sheetState.hide() }
                                }
                            }
                            // The host receives the sheet state, its scope and the current config.
                            // Config changes from the sheet go back to the view model.
                            ActionSheetHost(
                                Modifier.navigationBarsPadding(),
                                sheetState,
                                scope,
                                uiState.actionSheetConfig,
                                { viewModel.onActionSheetConfigChanged(it) }
                            ) {
                                // Promotion effects are filtered out for the screen, and the same
                                // effects also reach handleTrolleyEffect. The navigation lambdas
                                // need navController to exist. setupObservables runs only when the
                                // screen calls it, so until then neither the onboarding state nor
                                // trolley effects are collected.
                                CaldeTiaActivityScreen(
                                    uiState,
                                    viewModel.trolleyEffectsFlow.filterIsInstance<TrolleyEffect.Promotion>(),
                                    viewModel.contentState,
                                    { uiState.fabState.navigate(navController) },
                                    { it.navigate(navController) },
                                    { viewModel.onButtonEvent(it) },
                                    ::setupObservables
                                )
                            }
                        }
                    }
                }
            }
        )

        // Not tied to repeatOnLifecycle, so an invalid session is caught even while the activity
        // is stopped, until it is destroyed. It is handled once the activity is started.
        lifecycleScope.launch {
            // distinctUntilChanged drops repeats of the same state, so one invalid session
            // triggers the dialog once per change.
            AppEvents.sessionState.asFlow().distinctUntilChanged().collect { state ->
                if (state is SessionState.InvalidSession) {
                    // withStarted suspends until the activity is at least STARTED, so the fragment
                    // transactions below never run while it is stopped.
                    lifecycle.withStarted {
                        // Existing dialogs are dismissed before the expiry dialog is shown, so the
                        // new dialog is not dismissed with them.
                        dismissAllFragments()
                        viewModel.onSessionInvalidated()
                        showSessionExpiredDialog()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Closes the interaction opened in startNewRelicInteraction using its stored id.
        NewRelic.endInteraction(newRelicInteractionId)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with startConnectivityMonitoring in onResume, so monitoring runs only while the
        // activity is resumed.
        viewModel.stopConnectivityMonitoring()
    }

    override fun onResume() {
        super.onResume()

        viewModel.startConnectivityMonitoring()

        recordScreenView()

        // Registered again on every resume. Only a true result leads anywhere, through
        // handleCheckHasShopExpired.
        viewModel.observeShopExpiry {
            handleCheckHasShopExpired(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved only once a graph exists. Otherwise onCreate finds no key and waits for the
        // onboarding stream instead.
        if (::navController.isInitialized) {
            outState.putInt("start_destination_id", navController.graph.startDestinationId)
        }
    }

    private fun startNewRelicInteraction() {
        // The returned id is kept so onDestroy can end this exact interaction.
        newRelicInteractionId = NewRelic.startInteraction(this, "CaldeTiaActivity")
        NewRelic.setInteractionName("CaldeTiaActivity")
    }

    private fun observeTalveRa() {
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again. An empty
            // Optional is skipped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEvents.talveRaConfig.asFlow().distinctUntilChanged().collect { config ->
                    if (config.isPresent) applyTalveRaConfig(config.get())
                }
            }
        }
    }

    private fun applyTalveRaConfig(config: TalveRaConfig) {
        val talveRaEnabled = config.enabled
        // The feature state is updated for both enabled and disabled configs. Only an enabled
        // config also opens the loyalty vouchers deep link.
        AuthenticationManager.instance.updateState(
            state = FeatureState.of(talveRaEnabled)
        )
        if (talveRaEnabled) {
            ActivityLinkCommand(
                this,
                DeepLinks().loyaltyVouchers(),
                logger,
                config
            ).open()
        }
    }

    private fun setupObservables() {
        lifecycleScope.launch {
            // Collected from CREATED, so the onboarding result is still handled while the activity
            // is stopped. setupNavHost ignores every call after the first.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getOnboardingStateStream().collect(::handleOnboardingShownState)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects are handled only while the activity is STARTED, because most of them
                // show dialogs or sheets.
                viewModel.trolleyEffectsFlow.collect(::handleTrolleyEffect)
            }
        }
    }

    private fun handleOnboardingShownState(onboardingShownState: OnboardingShownState) {
        when (onboardingShownState) {
            // Pending waits. No graph is created until the state is known.
            OnboardingShownState.Pending -> Unit

            // A first run starts the graph at onboarding.
            OnboardingShownState.NotShown -> setupNavHost(R.id.spg_onboarding_fragment)

            // Once onboarding has been shown, the start depends on the restore status.
            OnboardingShownState.Shown -> setupNavHost(startDestination)
        }
    }

    private fun handleTrolleyEffect(effect: TrolleyEffect) {
        // Effect types without a branch here fall into else and are ignored.
        when (effect) {
            is TrolleyEffect.WeightedItemAdded -> showWeightedItemDialog()

            is TrolleyEffect.RemoveItem -> showRemoveItemDialog(effect.itemId)

            is TrolleyEffect.RestoreNavigationUi -> restoreNavigationUi()

            is TrolleyEffect.Timeout -> showTimeoutDialog()

            is TrolleyEffect.OperationFailed -> showTrolleyError(effect.trolleyError)

            is TrolleyEffect.Conflict -> showConflictDialog(effect.conflict)

            is TrolleyEffect.Promotion -> applyPromotionTrigger(effect.promotion.status.isTriggered)

            is TrolleyEffect.Network.Unavailable -> showNoNetworkDialog()

            is TrolleyEffect.Network.Available -> refreshTrolley()

            else -> Unit
        }
    }

    private fun showTrolleyError(trolleyError: OperationError) {
        showTrolleyErrorDialog(trolleyError)
        // Navigation UI stays hidden until a RestoreNavigationUi effect shows it again.
        rootView.hideNavigationUi()
    }

    private fun restoreNavigationUi() {
        rootView.showNavigationUi()
    }

    private fun handleStartNewShopAction() {
        // The arguments mark the start as coming from the timeout flow and ask to reuse the
        // previous location method.
        val startNewShopAction = R.id.spg_global_action_to_spg_start_new_shop

        val args = bundleOf(
            "start_new_shop_from_timeout_flow" to true,
            "location_method" to LocationMethod.reusePrevious()
        )

        navController.navigate(
            resId = startNewShopAction,
            args = args
        )
    }

    /**
     * Leaves the flow through the transition fragment with the exit flag set. The session-expired
     * dialog navigates the same way.
     */
    private fun navigateToExit() {
        navController.navigate(
            resId = R.id.spg_global_action_to_transition_fragment,
            args = bundleOf("EXIT_SCAN_PAY_GO" to true)
        )
    }

    private fun applyPromotionTrigger(promotionTriggered: Boolean) {
        viewModel.playPromotionSound(promotionTriggered)
    }

    private fun refreshTrolley() {
        // When the network returns, the current sheet config is re-submitted through the same
        // callback the sheet uses.
        viewModel.onActionSheetConfigChanged(viewModel.getTrolleyUiState().value.actionSheetConfig)
    }

    private fun recordScreenView() {
        newRelicRecorder.setActivityTag("CaldeTiaActivity")
    }

    /**
     * A false result leaves the user where they are.
     */
    private fun handleCheckHasShopExpired(isExpired: Boolean) {
        if (isExpired) {
            navigateToExit()
        }
    }

    /**
     * An active shop starts at the splash screen. Onboarding starts at inform-location only when
     * both the branch of interest and the screen title are null. Example: a null branch with a
     * non-null title goes to confirm-location.
     */
    @get:IdRes
    private val startDestination: Int
        get() = when (val restoreStatus = viewModel.getRestoreStatus()) {
            is RestoreStatus.ActiveShop -> R.id.spg_splash_screen_fragment

            is RestoreStatus.Onboarding -> {
                if (
                    restoreStatus.branchOfInterest == null &&
                    viewModel.getScreenTitle() == null
                ) {
                    R.id.spg_inform_location_fragment
                } else {
                    R.id.spg_confirm_location_fragment
                }
            }
        }

    private fun setupNavHost(@IdRes startDestinationId: Int) {
        // The first caller wins. Whichever of the saved state and the onboarding stream comes
        // later is ignored.
        if (::navController.isInitialized) return

        // The cast throws if the container holds no NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.spg_navigation_container) as NavHostFragment

        navController = navHostFragment.navController

        setupNavGraph(startDestinationId)

        // The listener is attached after the graph is set, so the start destination is reported as
        // the current route too.
        setupNavListener()
    }

    private fun setupNavGraph(@IdRes startDestinationId: Int) {
        navController.also {
            val inflater = it.navInflater
            val navGraph = inflater.inflate(R.navigation.spg_nav_graph)

            // The start destination must be set before setGraph. The activity's intent extras
            // become the start destination's arguments.
            navGraph.setStartDestination(startDestinationId)
            it.setGraph(navGraph, intent.extras)
        }
    }

    private fun setupNavListener() {
        // Keeps the view model's current route in step with every destination change.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.setCurrentRoute(destination.id)
        }
    }

    /**
     * Cannot be cancelled, so OK is the only way out, and it exits the flow like navigateToExit.
     */
    private fun showSessionExpiredDialog() = AlertDialogFragment(
        title = StringContent.Resources(StringResources.spg_session_expired_dialog_title),
        message = StringContent.Resources(StringResources.spg_session_expired_dialog_message),
        positiveButtonText = StringContent.Resources(R.string.ok_button),
        positiveOnClickListener = { _, _ ->
            navController.navigate(
                resId = R.id.spg_global_action_to_transition_fragment,
                args = bundleOf("EXIT_SCAN_PAY_GO" to true)
            )
        },
        isCancellable = false
    ).show(supportFragmentManager)

    /**
     * The user may dismiss this sheet. Its single default button is enough.
     */
    private fun showNoNetworkDialog() = viewModel.showActionSheet(
        ActionSheetConfig(
            bottomSheetType = BottomSheetContentState.ActionsContent(
                title = StringResources.spg_no_network_title,
                description = StringResources.spg_no_network_message,
                actions = listOf(ButtonAction())
            ),
            dismissible = true
        )
    )

    /**
     * Cannot be dismissed. Remove sends a Decrement edit for this item id, and Cancel closes the
     * sheet without changes.
     */
    private fun showRemoveItemDialog(itemId: String) {
        val actions: List<SheetAction> = listOf(
            RemoveAction {
                viewModel.onItemEdited("Decrement", itemId)
            },
            CancelAction
        )

        viewModel.showActionSheet(
            ActionSheetConfig(
                bottomSheetType = BottomSheetContentState.ActionsContent(
                    title = StringResources.spg_remove_item_title,
                    description = StringResources.spg_remove_item_message,
                    actions = actions
                ),
                dismissible = false
            )
        )
    }

    /**
     * Cannot be dismissed, so the user must either start a new shop or exit.
     */
    private fun showTimeoutDialog() {
        val actions: List<SheetAction> = listOf(
            StartNewShopAction(::handleStartNewShopAction),
            ExitAction(::handleExitAction)
        )

        viewModel.showActionSheet(
            ActionSheetConfig(
                bottomSheetType = BottomSheetContentState.ActionsContent(
                    title = StringResources.spg_timeout_title,
                    description = StringResources.spg_timeout_description,
                    actions = actions
                ),
                dismissible = false
            )
        )
    }

    private fun showTrolleyErrorDialog(trolleyError: OperationError) {
        // Works as an exhaustive when over OperationError, so every failure has its own title and
        // description.
        val msgResources = when (trolleyError) {
            is ScanRequestFailed -> {
                StringResources.spg_scan_request_failed_title to StringResources.spg_scan_request_failed_description
            }

            is UpdateRequestFailed -> {
                StringResources.spg_update_request_failed_title to StringResources.spg_update_request_failed_description
            }
        }

        val title = StringContent.Resources(msgResources.first)
        // The item info is passed as a format argument to the description string.
        val message = StringContent.Resources(
            msgResources.second,
            listOf(trolleyError.itemInfo)
        )

        // Uses only the dialog's default buttons and cancel behaviour.
        AlertDialogFragment(
            title = title,
            message = message
        ).show(supportFragmentManager)
    }

    private fun showWeightedItemDialog() = viewModel.showActionSheet(
        ActionSheetConfig(
            bottomSheetType = BottomSheetContentState.ActionsContent(
                title = StringResources.spg_weighted_item_increment_quantity_restriction_title,
                description = StringResources.spg_weighted_item_quantity_restriction_description,
                actions = listOf(ButtonAction())
            ),
            dismissible = true
        )
    )

    /**
     * The conflict text from the effect is shown verbatim under a fixed title.
     */
    private fun showConflictDialog(conflict: String) {
        AlertDialogFragment(
            title = StringContent.Resources(StringResources.spg_conflict_title),
            message = StringContent.Text(conflict),
            positiveButtonText = StringContent.Resources(R.string.ok_button)
        ).show(supportFragmentManager)

        rootView.hideNavigationUi()
    }

    private fun handleExitAction() {
        // Shop state is cleared before leaving the flow, which the timeout sheet's new-shop path
        // does not do.
        viewModel.clearShopState()
        navigateToExit()
    }

    private fun dismissAllFragments() {
        // Only DialogFragments held directly by the activity's fragment manager are dismissed, not
        // dialogs in child fragment managers.
        supportFragmentManager.fragments
            .mapNotNull { it as? DialogFragment }
            .forEach { it.dismiss() }
    }

    companion object
}
