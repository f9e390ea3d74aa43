/*
 * Shows the vouchers screen as Compose content inside a view-binding fragment and routes its
 * callbacks either to a fragment-scoped view model or to the host activity's interfaces. Attaching
 * captures the host as navigator and listener, and onCreateView installs the composition.
 * onViewCreated then does three things: it collects deep-link effects from the activity-scoped
 * view model, adds a process-lifecycle observer that reloads vouchers on each foreground, and
 * registers a result launcher that reloads after a successful voucher activity. Actions picked in
 * bottom sheets and dialogs come back through onAlertAction and handleDialogAction, and
 * onDestroyView removes the observer.
 */
package com.alrato.voucherwallet.vouchers.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.voucherwallet.shared.ui.model.UiAvailableVoucher
import com.alrato.voucherwallet.vouchers.dialog.ChooseAvailableVoucherAlertAction
import com.alrato.voucherwallet.vouchers.fragment.model.ShoppingInStoreActions
import com.alrato.voucherwallet.vouchers.fragment.viewmodel.VouchersFragmentViewModel
import com.alrato.voucherwallet.vouchers.ui.model.VoucherDeepLinkEffect
import databinding.FragmentPreOnboardingEducateCustomerBinding
import kotlinx.coroutines.launch
import navigation.BackNavigator
import snackbar.SnackbarScaffold
import theme.VoucherWalletTheme
import uieffects.CollectViewEffects
import uieffects.showError
import uieffects.showMessage
import vouchers.BaseFragment
import vouchers.OffersView
import vouchers.OffersViewHost
import vouchers.OffersViewModel2
import vouchers.VoucherDeepLinkHandler
import vouchers.VouchersViewEffect
import vouchers.VouchersViewModel
import vouchersactivity.VouchersActivityViewModel
import vouchersscreen.VouchersScreen

open class VouchersFragment :
    BaseFragment<FragmentPreOnboardingEducateCustomerBinding>() {

    /**
     * Set in onFragAttach or setVoucherListener; while null, every call through it is skipped
     * without error.
     */
    private var voucherListener: OffersViewModel2? = null
    private var navigator: OffersView? = null
    /**
     * Assigned in onViewCreated, so openVoucherScanner must not run before the view exists or this
     * lateinit read throws.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Held so onDestroyView removes the same instance that was added.
     */
    private lateinit var defaultLifecycleObserver: DefaultLifecycleObserver

    private val viewModel: VouchersViewModel by viewModels<VouchersFragmentViewModel>()

    /**
     * Shared with the host activity, so deep-link effects handled at activity level reach this
     * fragment.
     */
    private val activityViewModel: VoucherDeepLinkHandler by activityViewModels<VouchersActivityViewModel>()

    companion object

    override fun getScreenName(): FirebaseScreen.Vouchers = FirebaseScreen.Vouchers

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        // Any OffersViewHost host must also implement OffersView and OffersViewModel2, otherwise
        // these `as` casts throw ClassCastException.
        if (context is OffersViewHost) {
            navigator = context as OffersView
            voucherListener = context as OffersViewModel2
        }
    }

    override fun setupBinding(): FragmentPreOnboardingEducateCustomerBinding =
        FragmentPreOnboardingEducateCustomerBinding.inflate(layoutInflater)

    /**
     * Lets subclasses replace or clear the listener after attach.
     */
    protected fun setVoucherListener(voucherListener: OffersViewModel2?) {
        this.voucherListener = voucherListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The composition is installed before the view is returned, so content exists by the time
        // onViewCreated starts collecting.
        setupUi(binding.composeView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection stops when the view drops below STARTED and restarts when it returns.
        viewLifecycleScope.launch {
            activityViewModel.deepLinkEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::onDeepLinkEffect)
        }

        // Reloads the vouchers each time the app comes back to the foreground
        defaultLifecycleObserver = object : DefaultLifecycleObserver {
            // A newly added observer is brought up to the process's current state, so this also
            // fires once right at registration when the app is already in the foreground, not only
            // on later returns.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                requestAllVouchers(true)
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(defaultLifecycleObserver)
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reloads, with fromStartUp false; a cancelled voucher activity
                // leaves the list as it is.
                requestAllVouchers()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Without this, every recreated view would add another observer that keeps reloading after
        // its view is gone.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(defaultLifecycleObserver)
    }

    private fun setupUi(composeView: ComposeView) {
        // Ties disposal to the view tree's lifecycle, which follows the fragment's view rather
        // than the fragment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after every successful recomposition, so the transparent bar with
            // dark icons is reapplied each time.
            SideEffect { systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true) }
            VoucherWalletTheme {
                val viewState by viewModel.viewState.collectAsState()
                SnackbarScaffold { snackbarManager ->
                    viewModel.viewEffects.CollectViewEffects(lifecycleOwner = viewLifecycleOwner) { viewEffect ->
                        when (viewEffect) {
                            is VouchersViewEffect.ShowMessage -> snackbarManager.showMessage(viewEffect.message)
                            is VouchersViewEffect.ShowError -> snackbarManager.showError(viewEffect.error)
                            else -> Unit
                        }
                    }
                    // View-model references handle pure state changes, while fragment methods
                    // handle callbacks that need navigation, string resources or the result
                    // launcher.
                    VouchersScreen(
                        viewState = viewState,
                        onNavigateToProduct = ::navigateToProduct,
                        onSegmentTabClick = viewModel::onSegmentTabClick,
                        onChooseVoucherClick = ::onChooseVoucherClick,
                        onTooltipAction = viewModel::onTooltipAction,
                        onChooseVoucherCardAnimationEnd = viewModel::onChooseVoucherCardAnimationEnd,
                        trackTooltipView = viewModel::trackTooltipViewEvent,
                        onOpenRalteZoCard = ::openRalteZoCard,
                        onBackPressed = ::onBackPressed,
                        onTermsAndConditions = ::openTermsAndConditions,
                        onVoucherTabClick = ::
                            onVoucherTabClick,
                        onHowToUseOnlineSheet = ::
                            showHowToUseOnlineBottomSheet,
                        onCloseHowToUseMessage = ::
                            closeHowToUseOnlineMessage,
                        onNavigateToOnboarding = ::
                            navigateToOnboarding,
                        onUseInStoreClick = ::
                            onUseInStoreClick,
                        onRefreshAllVouchers = viewModel::refreshAllVouchers,
                    )
                }
            }
        }
    }

    /**
     * Receives actions from the scan-card sheet opened by showScanCardBottomSheet.
     */
    override fun onAlertAction(action: AlertAction, actionTag: String?) {
        super.onAlertAction(action, actionTag)
        when (action) {
            is ShoppingInStoreActions.CardAlreadyScanned -> {
                // Records the scan first, then opens the scanner with the voucher id and tab
                // carried by the action.
                viewModel.onCardScanned()
                openVoucherScanner(action.voucherId, action.tabName)
            }
            is ShoppingInStoreActions.OpenCard -> openRalteZoCard()
            else -> Unit
        }
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        // Confirm from the dialog opened in onChooseVoucherClick commits the chosen voucher; other
        // actions do nothing here.
        if (action is ChooseAvailableVoucherAlertAction.Confirm) {
            viewModel.confirmVoucherChoice(action.voucher)
        }
    }

    /**
     * Open so subclasses can replace back handling.
     */
    open fun onBackPressed() {
        BackNavigator(requireActivity()).navigateBack()
    }

    private fun navigateToProduct(productLineNumber: String, position: Int) {
        // The `!!` throws if no product matches, so the line number must come from the current
        // view state.
        val productInfo = viewModel.findProductInfo(productLineNumber)!!
        navigator?.openProductDetails(
            productInfo.lineNumber,
            productInfo.name.orEmpty(),
            productInfo.imageUrl,
            productInfo.price,
            productInfo.size,
            productInfo.brand,
            position,
            getScreenName(),
        )
    }

    private fun onChooseVoucherClick(voucher: UiAvailableVoucher) {
        viewModel.onAvailableVoucherSelected(voucher)
        // The selection is recorded before the dialog opens under tag "choose_voucher" in the
        // child fragment manager, and its answer arrives in handleDialogAction.
        voucherListener?.showChooseVoucherDialog(voucher, childFragmentManager, "choose_voucher")
    }

    /**
     * name is a string resource id; it is resolved to text before it is stored.
     */
    private fun onVoucherTabClick(index: Int, name: Int) {
        updateSelectedTabName(name)
        viewModel.setSelectedTabIndex(index)
    }

    private fun updateSelectedTabName(name: Int) {
        viewModel.setSelectedTabName(getString(name))
    }

    private fun navigateToOnboarding() {
        voucherListener?.openOnboarding()
    }

    private fun onUseInStoreClick(voucherId: String, tabName: String) {
        // A scanned card goes straight to the scanner; otherwise the user is first asked to scan,
        // and their choice returns through onAlertAction.
        if (viewModel.isCardAlreadyScanned()) {
            openVoucherScanner(voucherId, tabName)
        } else {
            showScanCardBottomSheet(voucherId, tabName)
        }
    }

    private fun openVoucherScanner(voucherId: String, tabName: String) {
        // requireNotNull throws IllegalArgumentException when the id is not found.
        val voucher = requireNotNull(viewModel.findVoucher(voucherId))
        // A voucher without product info is tracked with an empty line number.
        viewModel.trackUseInStore(
            voucher.id,
            voucher.productInfo?.lineNumber.orEmpty(),
            tabName,
            voucher.type,
        )
        // Passing the launcher sends the scanner's result to the callback registered in
        // onViewCreated.
        voucherListener?.openVoucher(voucher.id, viewModel.isScanEnabled(), activityResultLauncher)
    }

    private fun showScanCardBottomSheet(voucherId: String, tabName: String) {
        navigator?.showScanCardBottomSheet(
            voucherId,
            tabName,
            childFragmentManager,
            "SCAN_CARD_BOTTOM_SHEET_TAG",
        )
    }

    /**
     * Reached from the screen and from the OpenCard alert action; either way the card counts as
     * scanned before it opens.
     */
    private fun openRalteZoCard() {
        viewModel.onCardScanned()
        viewModel.trackOpenCard()
        navigator?.openLoyaltyCard()
    }

    private fun openTermsAndConditions() {
        viewModel.trackTermsAndConditionsClick()
        voucherListener?.openTermsAndConditions()
    }

    private fun onDeepLinkEffect(effect: VoucherDeepLinkEffect) {
        // Other effect types are ignored; the deep-link flag is set before onboarding starts so it
        // is already set when startOnboarding is called.
        if (effect is VoucherDeepLinkEffect.OpenOnboarding) {
            with(viewModel) {
                setFromDeepLink(true)
                startOnboarding()
            }
        }
    }

    private fun showHowToUseOnlineBottomSheet() {
        viewModel.trackHowToUseOnlineClick()
        navigator?.showHowToUseOnlineBottomSheet()
    }

    /**
     * Only the process observer passes true; the result callback uses the default false.
     */
    private fun requestAllVouchers(fromStartUp: Boolean = false) {
        viewModel.loadAllVouchers(fromStartUp)
    }

    override fun getLogTag(): String = "VouchersFragment"

    /**
     * Hides the message, then records that it was closed.
     */
    private fun closeHowToUseOnlineMessage() {
        viewModel.hideHowToUseOnlineMessage()
        viewModel.trackHowToUseOnlineMessageClosed()
    }
}
