/*
 * Shows a membership card screen in Compose, driven by the view model's state, and forwards the
 * screen's actions (add card, close, barcode, copy number, brightness, analytics, reload) to the
 * view model or the device. Two coroutines run on the view lifecycle: one collects one-off effects
 * while STARTED and turns them into navigation, the other reloads the membership on each RESUMED.
 * A fragment result from the link flow can trigger a success snackbar, and a returned activity
 * result is handed to the result handler with saveToJalneTec as its callback.
 */
package com.alrato.groceries.features.raltezo.membership.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.android.copyToClipboard
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import app.loyalty.presentation.CardActions as RalteZoCardViewEffect
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.databinding.common.ComposeFragmentBinding
import app.ui.DeviceUtils
import app.extensions2.navigateWithSelectedTab
import app.extensions2.viewLifecycleScope
import app.jalnetec.JalneTecFragment
import app.jalnetec.JalneTecResultHandler
import kotlinx.coroutines.launch
import membership.MembershipCardViewModel
import screens.MembershipScreen
import app.snackbar.messages.SnackbarUtils

class RalteZoCardFragment :
    HiltRalteZoCardFragment<ComposeFragmentBinding>(),
    JalneTecFragment {
    /**
     * Built on first use so it wraps the logger at that point; only handleWalletResult uses it.
     */
    private val loggerHelper by lazy { JalneTecResultHandler(logger) }
    private val viewModel: MembershipCardViewModel by viewModels()

    /**
     * Reads the "flow" Parcelable from the arguments, using the typed overload on API 33+ and the
     * deprecated one below; requireNotNull throws if the argument is missing or of another type.
     */
    private fun getFlowArgument(): RalteZoCardFlow {
        val bundle = requireArguments()
        val flow =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("flow", RalteZoCardFlow::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<RalteZoCardFlow>("flow")
            }
        return requireNotNull(flow)
    }

    /**
     * Handle incoming effects received from the [MembershipCardViewModel].
     */
    private fun onViewEffect(effect: RalteZoCardViewEffect) {
        // Only NoOp is handled, and it navigates to the link-and-join screen, forwarding the same
        // flow argument this fragment was opened with.
        when (effect) {
            is RalteZoCardViewEffect.NoOp ->
                findNavController().navigateWithSelectedTab(
                    currentScreenId = R.id.my_alrato_card_screen,
                    navigateToId = R.id.navigate_from_alrato_card_to_link_and_join,
                    args = bundleOf("flow" to getFlowArgument()),
                )
        }
    }

    /**
     * Used both by the Compose screen and as the callback given to the result handler, so both
     * paths run the same addToWallet call.
     */
    private fun saveToJalneTec() {
        viewModel.addToWallet(
            requireActivity(),
            156,
        )
    }

    /**
     * The key is ignored; a missing "show_link_card_success" entry reads as false, so no snackbar
     * is shown.
     */
    private fun onLinkResult(
        key: String,
        bundle: Bundle,
    ) {
        if (bundle.getBoolean("show_link_card_success")) {
            showLinkSuccessSnackbar()
        }
    }

    /**
     * Show a snackbar to confirm the card has
     * been successfully linked.
     */
    private fun showLinkSuccessSnackbar() =
        SnackbarUtils.showSnackbar(
            view = binding.root,
            text = getString(R.string.card_linked_success_snackbar_label),
        )

    /**
     * Function triggered when the max brightness Toggle button has been clicked and changes its state.
     */
    private fun toggleMaxBrightness(state: Boolean) {
        DeviceUtils.setScreenBrightness(
            requireActivity(),
            if (state) 1.0f else -1.0f,
        ) // 1.0f for max brightness and -1.0f to use the system default brightness
    }

    /**
     * Function triggered after using the Google Wallet dialog.
     */
    override fun handleWalletResult(
        resultCode: Int,
        data: Intent?,
    ) {
        // saveToJalneTec is passed to the handler as a callback, together with the result code
        // and data.
        loggerHelper.handleResult(binding.root, resultCode, data, ::saveToJalneTec)
    }

    override val logTag: String
        get() = "RalteZoCardFragment"

    override val screenName: FirebaseScreen.LoyaltyCard
        get() = FirebaseScreen.LoyaltyCard

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        val view = binding.composeView
        // Ties disposal of the composition to the lifecycle being destroyed.
        view.setDisposeOnLifecycleDestroyed()
        binding.composeView.setContent {
            // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED,
            // so the screen recomposes from the latest state when it comes back.
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            MembershipScreen(
                viewState = viewState,
                onAddToJalneTec = ::saveToJalneTec,
                onClose = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                generateBarcode = { width, height ->
                    viewModel.generateBarcode(
                        viewState.number,
                        width,
                        height,
                    )
                },
                copyCardNumber = {
                    val context = activity

                    context?.copyToClipboard(
                        label = getString(R.string.membership_number_copy_label),
                        text = it,
                    )
                },
                toggleMaxBrightness = ::toggleMaxBrightness,
                addAnalyticsScreenTrackingEvent = {
                    viewModel.trackScreen(screenName)
                },
                loadMembership = viewModel::loadMembership,
            )
        }
    }

    override fun setupUiBindings() {
        super.setupUiBindings()

        // Subscribe to the emitted effects from the view model (e.g. navigation requests).
        viewLifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so effects are not handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::onViewEffect)
            }
        }

        // Fetch the RalteZo membership card every time the fragment is shown.
        viewLifecycleScope.launch {
            // Runs each time the view reaches RESUMED, e.g. when coming back from the link flow;
            // loadMembership is also handed to the screen so the UI can call it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadMembership()
            }
        }

        // Registered with the parent's fragment manager and scoped to the view lifecycle, so
        // results sent under "linkRalteZoRequest" are delivered only while this view is at least
        // STARTED.
        parentFragmentManager.setFragmentResultListener(
            "linkRalteZoRequest",
            viewLifecycleOwner,
        ) { key, bundle ->
            onLinkResult(key, bundle)
        }
    }

    companion object
}
