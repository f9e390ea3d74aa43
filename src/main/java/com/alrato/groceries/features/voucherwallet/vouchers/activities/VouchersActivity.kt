/*
 * Hosts the voucher wallet screens in a navigation host and handles how the screen is entered from
 * a deep link. On create, a coroutine runs under a custom exception handler: for deep links it
 * shows a loading dialog, loads the membership state through the view model and opens the voucher
 * sheets, and a one-shot redirect extra decides whether the shared view model is initialised. Any
 * failure thrown in that coroutine is logged and routed to the request-failed path. The listener
 * overrides turn fragment callbacks into dialogs, bottom sheets, launchers or navigation-graph
 * moves.
 */
package com.alrato.groceries.features.voucherwallet.vouchers.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.voucherwallet.vouchers.activities.viewmodels.VouchersActivityViewModel
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.deeplinks.annotations.WebDeepLink
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import com.alrato.voucherwallet.shared.ui.model.UiAvailableVoucher
import com.alrato.voucherwallet.vouchers.dialog.ChooseAvailableVoucherAlertAction
import com.alrato.voucherwallet.vouchers.fragment.model.ShoppingInStoreActions
import eg0.dismissDialog
import eg0.isDialogShowing
import eg0.showAlertBottomSheet
import dg0.LoadingDialog
import j10.MagicNumberLauncher
import j10.NavigationLauncher
import j10.ProductDetailsLauncher
import m10.MembershipLauncher
import nh0.SharedViewModel
import ol.VouchersActivityBinding
import rh0.MembershipState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import lh0.VouchersListener
import eh0.OnboardingListener
import gj.ScreenNavigator
import l00.ScanCardListener
import zi.setPaddingBottom
import zi.setPaddingTop
import zi.show
import wf0.AlertDialogs
import t10.MessageBus
import nj.Messages

@AppDeepLink
@WebDeepLink
class VouchersActivity :
    VouchersBaseActivity(),
    VouchersListener,
    OnboardingListener,
    ScanCardListener {

    private val voucherViewModel by viewModels<VouchersActivityViewModel>()
    private val sharedViewModel by viewModels<SharedViewModel>()
    /**
     * Resolved on first use, so it must not be read before the content view holds the fragment
     * container; the cast throws if that fragment is not a NavHostFragment.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
    }
    /**
     * Casts the binding held by the base class on every read.
     */
    private val binding: VouchersActivityBinding get() = viewBinding as VouchersActivityBinding

    override val isToolbarEnabled: Boolean
        get() = false

    override val logTag: String
        get() = "VouchersActivity"

    /**
     * Returns false when the extra is absent.
     */
    override fun isFromDeepLink(): Boolean = intent.getBooleanExtra("from_deep_link_extra", false)

    override fun inflateBinding(): VouchersActivityBinding {
        return VouchersActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exception handler catches anything thrown in this block, including the exception
        // rethrown by loadMemberships on failure. When a deep-link load reaches the Loaded state,
        // showVoucherSheets consumes the redirect extra first, so the check below then reads
        // false.
        lifecycleScope.launch(context = createExceptionHandler()) {
            if (isFromDeepLink()) {
                loadMemberships()
            }
            if (consumeRedirectExtra()) {
                initialiseSharedViewModel()
            }
            // Only reached when nothing above threw; after a failure the container is not shown by
            // this block.
            binding.fragmentContainer.show()
        }
        // Lets content draw behind the system bars, so the listener below adds the padding back
        // from the reported insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { view, inset ->
            view.setPaddingTop(inset.getInsets(WindowInsetsCompat.Type.g()).top)
            view.setPaddingBottom(inset.getInsets(WindowInsetsCompat.Type.f()).bottom)
            // Returning CONSUMED stops the insets from being passed on to the container's
            // children, so they don't pad a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Shows the dialog on the fragment manager the caller passes, under the caller's tag. The
     * voucher's description fills the message's format argument, and the Confirm action carries
     * the voucher itself.
     */
    override fun showChooseVoucherConfirmation(
        voucher: UiAvailableVoucher,
        childFragmentManager: FragmentManager,
        dialogTag: String,
    ) {
        AlertDialogs.show(
            supportFragmentManager = childFragmentManager,
            alertConfig = AlertConfig(
                title = StringContent.Resources(resId = R.string.choose_available_voucher_confirmation_title),
                message = StringContent.Resources(
                    resId = R.string.choose_available_voucher_confirmation_message,
                    formatArgs = listOf(voucher.description),
                ),
                actions = listOf(
                    ChooseAvailableVoucherAlertAction.Confirm(voucher),
                    AlertAction.Defaults.Dismiss(resId = R.string.choose_available_voucher_confirmation_button_cancel),
                ),
            ),
            tag = dialogTag,
        )
    }

    override fun openProductDetails(
        lineNumber: String,
        productId: String,
        price: Float?,
        sponsorshipId: String?,
        hasPromotion: Boolean,
        promotionDescription: String?,
        position: Int,
        screenName: FirebaseScreen,
    ) {
        // Price and sponsorship id are not given to the launcher; they are only used for the click
        // tracking that follows.
        ProductDetailsLauncher(
            activity = this,
            lineNumber = lineNumber,
            productId = productId,
            hasPromotion = hasPromotion,
            promotionDescription = promotionDescription,
            position = position,
            screenName = screenName,
            showAnimation = true,
        ).show()
        voucherViewModel.trackProductClick(
            lineNumber = lineNumber,
            price = price,
            position = position,
            screenName = screenName,
            promotionDescription = promotionDescription,
            sponsorshipId = sponsorshipId,
        )
    }

    /**
     * Both actions go to the caller's fragment manager; CardAlreadyScanned carries the voucher id
     * and tab name so the handler knows which voucher and tab it applies to.
     */
    override fun showScanCardBottomSheet(
        voucherId: String,
        tabName: String,
        childFragmentManager: FragmentManager,
        bottomSheetTag: String,
    ) {
        childFragmentManager.showAlertBottomSheet(
            alertConfig = AlertConfig(
                title = StringContent.Resources(resId = R.string.voucher_wallet_scan_card_bottom_sheet_title),
                message = StringContent.Resources(resId = R.string.voucher_wallet_scan_card_bottom_sheet_content),
                actions = listOf(
                    ShoppingInStoreActions.CardAlreadyScanned(voucherId, tabName),
                    ShoppingInStoreActions.OpenCard,
                ),
            ),
            tag = bottomSheetTag,
        )
    }

    override fun showRequestFailedError() {
        // The message is keyed by this activity's hash code and carries only the request-failed
        // title text.
        MessageBus.getInstance().publish(
            Messages.create(
                Pair(hashCode(), getString(R.string.error_dialog_request_failed_title)),
            ),
        )
        ScreenNavigator(this).navigate()
    }

    private fun createExceptionHandler(): CoroutineExceptionHandler {
        // Runs for any uncaught throwable in the onCreate coroutine: it logs with this activity's
        // tag, then reuses the request-failed path, which also navigates away.
        return object : AbstractCoroutineContextElement(key = CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                logError(
                    tag = logTag,
                    throwable = exception,
                    message = "💥 Error handling deeplink. 💥",
                )
                this@VouchersActivity.showRequestFailedError()
            }
        }
    }

    /**
     * Possible outcomes: on Failure the dialog is dismissed before the exception is thrown,
     * because throwing skips the final dismiss; on Loaded the voucher sheets open and then the
     * dialog is dismissed; any other state just dismisses the dialog.
     */
    private suspend fun loadMemberships() {
        showFetchingMembershipsDialog()
        // Waits one second after the dialog appears before the membership state is requested.
        delay(timeMillis = 1_000)
        val state = voucherViewModel.loadMembershipState()
        if (state is MembershipState.Failure) {
            dismissFetchingMembershipsDialog()
            throw state.exception
        } else if (state is MembershipState.Loaded) {
            showVoucherSheets()
        }
        dismissFetchingMembershipsDialog()
    }

    /**
     * Exactly one of the two redirect flags is true. For example, an intent carrying the redirect
     * extra as true opens the voucher wallet, and a missing extra opens the vouchers.
     */
    private fun showVoucherSheets() {
        val redirect = consumeRedirectExtra()
        NavigationLauncher(
            this,
            redirectToVoucherWallet = redirect,
            redirectToVouchers = !redirect,
        ).show()
        ScreenNavigator(this).navigate()
    }

    // Reads the redirect flag once; the extra is removed so later reads return false.
    private fun consumeRedirectExtra(): Boolean = intent.getBooleanExtra(
        /* name = */ REDIRECT_TO_VOUCHER_WALLET_EXTRA,
        /* defaultValue = */ false,
    ).also {
        intent.removeExtra(REDIRECT_TO_VOUCHER_WALLET_EXTRA)
    }

    private fun showFetchingMembershipsDialog() {
        // A new loading dialog is created only when none with this tag is already showing, so
        // repeated calls don't stack dialogs.
        supportFragmentManager.takeIf { it.isDialogShowing(tag = FETCHING_MEMBERSHIPS_LOADING_DIALOG_TAG).not() }
            ?.let {
                // Not cancelable, so the user can't dismiss it while the membership state is
                // loading.
                LoadingDialog.create(
                    message = getString(R.string.loading_customer_information_dialog_text),
                    isCancelable = false,
                ).apply {
                    setRequestCode(REQUEST_CODE)
                    show(
                        /* manager = */ supportFragmentManager,
                        /* tag = */ FETCHING_MEMBERSHIPS_LOADING_DIALOG_TAG,
                    )
                }
            }
    }

    private fun dismissFetchingMembershipsDialog() {
        // Called with no tag, unlike the tagged lookup used when showing.
        supportFragmentManager.dismissDialog()
    }

    fun initialiseSharedViewModel() {
        sharedViewModel.initialise()
    }

    override fun navigateBack() {
        // Pops within this activity's navigation graph rather than finishing the activity.
        navController.navigateUp()
    }

    override fun navigateToHowToUseOnline() {
        navController.navigate(
            resId = R.id.navigate_to_how_to_use_online,
        )
    }

    override fun openMagicNumberLauncher() {
        MagicNumberLauncher.create(this).show()
    }

    override fun navigateToOnboardingScreen() {
        navController.navigate(
            resId = R.id.navigate_to_onboarding,
        )
    }

    override fun navigateToHome() {
        // Launched with default arguments, unlike the redirect-specific launch in
        // showVoucherSheets.
        NavigationLauncher(this).show()
    }

    override fun openVoucher(
        voucherId: String,
        isUsingCachedVouchers: Boolean,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // The caller's result launcher is passed along, so any result from the opened screen goes
        // back to the fragment that asked for it.
        MembershipLauncher(
            this,
            voucherId,
            isUsingCachedVouchers,
            activityResultLauncher,
        ).show()
    }

    companion object {
        private const val REDIRECT_TO_VOUCHER_WALLET_EXTRA = "redirect_to_voucher_wallet_extra"
        private const val FETCHING_MEMBERSHIPS_LOADING_DIALOG_TAG = "fetching_memberships_loading_dialog"
        /**
         * Set on the loading dialog before it is shown.
         */
        private const val REQUEST_CODE = 201
    }
}
