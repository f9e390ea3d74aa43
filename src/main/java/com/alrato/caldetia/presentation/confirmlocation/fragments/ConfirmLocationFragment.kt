/*
 * Shows a Compose screen for confirming a shop branch and routes the user onward based on how the
 * screen was opened. Bundle arguments and an activity-scoped view model shared with other screens
 * decide which branch is loaded when the view is created. Screen actions from the composable come
 * back through a single dispatcher that either calls the screen view model or navigates. One-shot
 * results from the view model and dismiss signals from the shared view model are collected only
 * while the view lifecycle allows. The new-shop-flow flag decides whether back and error exits pop
 * the stack, finish the activity, or pick a different destination.
 */
package com.alrato.caldetia.presentation.confirmlocation.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.sdk.services.branch.model.Branch
import app.confirmlocation.ConfirmLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.snackbar.helpers.collectAsEffect
import kotlinx.coroutines.launch
import ui.confirmlocation.ConfirmLocationResult
import ui.confirmlocation.ConfirmLocationEvent as ConfirmLocationScreenAction
import caldetia.R
import confirmlocation.ui.ConfirmLocationScreen
import caldetia.trolley.ui.BranchScreen
import caldetia.trolley.ui.TrolleyViewModel

@AndroidEntryPoint
class ConfirmLocationFragment : Hilt_ConfirmLocationFragment() {

    private val viewModel: ConfirmLocationViewModel by viewModels()

    /**
     * Scoped to the activity, so the branch, screen title and dismiss signals it holds are shared
     * with other fragments of the same activity and outlive this fragment.
     */
    private val branchViewModel: BranchScreen by activityViewModels<TrolleyViewModel>()

    /**
     * On API 33 (TIRAMISU) and above the type-checked getParcelable overload is used; older
     * releases only offer the untyped one. Null when there are no arguments or the key is absent.
     */
    private val branchIdArgument: BranchId? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("decoded_info", BranchId::class.java)
            } else {
                args.getParcelable<BranchId>("decoded_info")
            }
        }
    }

    /**
     * The elvis covers both missing arguments and a missing "branch" entry, falling back to the
     * branch held by the shared view model.
     */
    private val branchArgument: Branch? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("branch", Branch::class.java)
            } else {
                args.getParcelable<Branch>("branch")
            }
        } ?: branchViewModel.branch
    }

    private val startNewShopFlowArgument: Boolean by lazy {
        // getBoolean returns false for a missing key, and the == true comparison turns null
        // arguments into false as well.
        arguments?.getBoolean("start_new_shop_flow") == true
    }

    private val startNewShopFromTimeoutArgument: Boolean by lazy {
        arguments?.getBoolean("start_new_shop_from_timeout_flow") == true
    }

    /**
     * Each lazy value is computed on first read, so argument changes made afterwards are not
     * reflected in these getters.
     */
    private val branch: Branch?
        get() = branchArgument

    private val branchId: String?
        get() = branchIdArgument?.value

    private val isStartNewShopFlow: Boolean
        get() = startNewShopFlowArgument

    private val isStartNewShopFromTimeout: Boolean
        get() = startNewShopFromTimeoutArgument

    override val logTag: String
        get() = "ConfirmLocationFragment"

    override val firebaseScreen: CaldeTiaFirebaseScreen.Onboarding.ConfirmBranch
        get() = CaldeTiaFirebaseScreen.Onboarding.ConfirmBranch

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than the
        // fragment itself, so a recreated view gets a fresh composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            val state = viewModel.uiState.collectAsStateWithLifecycle()

            // Effects are collected against the view lifecycle, so navigation is only attempted
            // while the view exists; a success result moves on to the holding screen.
            viewModel.eventsFlow.collectAsEffect(lifecycleOwner = viewLifecycleOwner) { effect ->
                when (effect) {
                    is ConfirmLocationResult.ConfirmLocationResultSuccess -> {
                        findNavController().navigate(R.id.spg_action_confirm_location_to_holding_screen)
                    }
                }
            }

            // Every action raised by the composable is funnelled through onConfirmLocationAction.
            ConfirmLocationScreen(screenState = state.value, onConfirmLocationScreenAction = ::onConfirmLocationAction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so dismiss signals are
            // only acted on while the screen is in the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                branchViewModel.observeDismiss().collect {
                    viewModel.dismissError()
                }
            }
        }

        // Runs on every view creation, including a return from the back stack, so the branch is
        // loaded again each time.
        loadInitialBranch()
        setupOnBackPressCallback()
    }

    // Prefers the branch id argument, then the shared branch id, then a branch object, then the cached branch.
    private fun loadInitialBranch() {
        when {
            // The not-null assertions are needed because custom getters cannot be smart-cast;
            // getScreenTitle is also called a second time rather than reusing the first result.
            branchId != null -> viewModel.onBranchIdSelected(branchId!!)
            branchViewModel.getScreenTitle() != null -> viewModel.onBranchIdSelected(branchViewModel.getScreenTitle()!!)
            branch != null -> viewModel.selectBranch(branch!!)
            // Either flag is enough to load the cached branch; with no branch source and neither
            // flag, the else case throws and onViewCreated fails.
            isStartNewShopFlow || isStartNewShopFromTimeout -> viewModel.loadCachedBranch()
            else -> throw IllegalArgumentException(
                "No valid branchId, startNewShopFlag or isStartNewShopFromTimeout passed.",
            )
        }
    }

    private fun onConfirmLocationAction(action: ConfirmLocationScreenAction) {
        when (action) {
            is ConfirmLocationScreenAction.ProceedEvent -> navigateBack()
            is ConfirmLocationScreenAction.DismissEvent -> onTryAgain()
            is ConfirmLocationScreenAction.BranchConfirmedEvent -> navigateToAlteNo()
            is ConfirmLocationScreenAction.RetryEvent -> navigateBackToAlteNo()
            is ConfirmLocationScreenAction.ErrorAcknowledgedEvent -> navigateToTrolleyOrSplash()
            is ConfirmLocationScreenAction.BranchSelectedEvent -> markBranchSelected()
        }
    }

    /**
     * Asks the view model to run the location confirmation again rather than only clearing the
     * error.
     */
    private fun onTryAgain() {
        viewModel.confirmLocation()
    }

    private fun navigateBackToAlteNo() {
        findNavController().navigate(
            R.id.spg_action_confirm_location_back_to_inform_location_fragment,
        )
    }

    /**
     * The sheet is dismissed before navigating. Only the new-shop flag leads to the trolley
     * screen; the timeout flag on its own goes to the splash screen.
     */
    private fun navigateToTrolleyOrSplash() {
        branchViewModel.dismissSheet()
        findNavController().navigate(
            when {
                isStartNewShopFlow -> {
                    R.id.spg_action_confirm_location_to_trolley_fragment
                }

                else -> {
                    R.id.spg_action_confirm_location_to_splash_screen_fragment
                }
            },
        )
    }

    /**
     * Registered with the view lifecycle owner, so the callback is removed when the view is
     * destroyed; it is enabled from the start and intercepts every back press while active.
     */
    private fun setupOnBackPressCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            },
        )
    }

    /**
     * In the new-shop flow back returns to the previous destination; otherwise the whole host
     * activity is closed.
     */
    private fun navigateBack() {
        if (isStartNewShopFlow) {
            findNavController().popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Records the branch change and dismisses the sheet before leaving. In the new-shop flow a
     * separate action is used and the flag, which is always true here, is passed on so the next
     * screen stays in that flow.
     */
    private fun navigateToAlteNo() {
        viewModel.trackChangeBranch()
        branchViewModel.dismissSheet()
        if (isStartNewShopFlow) {
            findNavController()
                .navigate(
                    R.id.spg_action_start_new_shop_confirm_location_back_to_inform_location_fragment,
                    bundleOf("start_new_shop_flow" to isStartNewShopFlow),
                )
        } else {
            findNavController()
                .navigate(
                    R.id.spg_action_confirm_location_back_to_inform_location_fragment,
                )
        }
    }

    private fun markBranchSelected() {
        viewModel.markBranchSelected()
    }

    companion object
}
