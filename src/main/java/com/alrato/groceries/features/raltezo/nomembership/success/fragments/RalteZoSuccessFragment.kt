/*
 * Success screen at the end of a card sign-up flow. It reads a parcelable flow value and a
 * physical-card flag from its arguments. It sets the action-button label from the flow and hosts
 * an Add to Google Wallet button in a ComposeView. System back, the toolbar navigation icon and
 * the action button all end in completeFlow, which picks the exit for the flow. Wallet results go
 * to a handler that is given the add-to-wallet call so it can start the request again.
 */
package com.alrato.groceries.features.raltezo.nomembership.success.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.buttons.WalletButton
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import app.databinding.RalteZoSuccessBinding
import app.jalnetec.JalneTecFragment
import app.jalnetec.JalneTecResultHandler
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.navigation3.HomeTabNavigator
import app.navigation.ActivityFinisher
import app.typography.AlratoTheme
import app.view.setVisible
import app.wallet.AddToWalletViewModel

class RalteZoSuccessFragment : HiltRalteZoSuccessFragment<RalteZoSuccessBinding>(), JalneTecFragment {

    private val viewModel by viewModels<AddToWalletViewModel>()
    /**
     * Lazy, so the handler and its logger are only touched when the first wallet result arrives.
     */
    private val analyticsHelper: JalneTecResultHandler by lazy {
        JalneTecResultHandler(logger)
    }

    override val logTag: String
        get() = "RalteZoSuccessFragment"

    override val screenName: FirebaseScreen.LoyaltyCardSuccess
        get() = FirebaseScreen.LoyaltyCardSuccess

    /**
     * Read from the arguments on every access rather than cached; requireNotNull throws if the
     * "flow" entry is absent or null.
     */
    private val cardFlow: RalteZoCardFlow
        get() {
            val bundle = requireArguments()
            // API 33 and later use the type-checked getParcelable overload; older versions fall
            // back to the deprecated untyped one.
            val flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("flow", RalteZoCardFlow::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<RalteZoCardFlow>("flow")
            }
            return requireNotNull(flow)
        }

    /**
     * getBoolean returns false when the key is missing, so the physical-card view is then not made
     * visible.
     */
    private val shouldShowRequestPhysicalCard: Boolean
        get() = requireArguments().getBoolean("show_request_physical_card")

    override fun setupBinding() = RalteZoSuccessBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupToolbar()
        // Registered enabled and tied to the view lifecycle, so while the view exists back never
        // pops the fragment directly and always runs completeFlow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = completeFlow()
        })
        binding.apply {
            // Order matters: a flow for which both isCaldeTia and isRalteZo return true gets the
            // scan-pay-go label.
            actionButton.setText(
                when {
                    cardFlow.isCaldeTia() -> R.string.launch_scan_pay_go_action_button_label
                    cardFlow.isRalteZo() -> R.string.my_alrato_card_action_button_label
                    else -> R.string.browse_action_button_label
                },
            )
            footerText.text = getString(R.string.card_joined_digital_first_title)
            statusText.text = getString(R.string.card_joined_digital_first_summary_line_one)
            detailText.setVisible()
            // There is no else branch, so when the flag is false the card keeps its layout
            // visibility.
            if (shouldShowRequestPhysicalCard) card.setVisible()
            val composeView = contentBinding.composeView
            composeView.setDisposeOnLifecycleDestroyed()
            composeView.setContent()
        }
    }

    private fun setupToolbar() {
        binding.apply {
            toolbarBinding.titleView.text = getString(R.string.join_raltezo_toolbar_title)
            toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // Only the RalteZo flow swaps in the close icon; other flows keep the toolbar's
            // default icon.
            if (cardFlow == RalteZoCardFlow.RalteZo) {
                binding.toolbarBinding.toolbar.apply {
                    requireContext().getDrawableCompat(R.drawable.ic_close_grey)
                        ?.let { navigationIcon = it }
                }
            }
            // Goes through the back dispatcher, so the callback registered in setupLayout handles
            // the click the same way as system back.
            toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    // Shows the "Add to Google Wallet" button inside the compose host.
    private fun ComposeView.setContent() {
        // Resolves to ComposeView's own setContent taking a composable lambda, not this
        // no-argument extension, so it does not recurse.
        setContent {
            AlratoTheme {
                WalletButton(
                    onClick = {
                        logger.logDebug("RalteZoSuccessFragment", message = "Click on Add to Google Wallet")
                        addToJalneTec()
                    },
                    contentDescription = stringResource(R.string.acc_add_my_alrato_card_to_google_wallet),
                )
            }
        }
    }

    override fun setupUiBindings() {
        binding.apply {
            // The action button ends the flow exactly as back does.
            actionButton.bindThrottledTouch { completeFlow() }
        }
    }

    override fun handleWalletResult(resultCode: Int, data: Intent?) {
        // The handler is given addToJalneTec so it can start the wallet request again.
        analyticsHelper.handleResult(binding.root, resultCode, data, ::addToJalneTec)
    }

    /**
     * The request code is passed with the activity so the wallet result can be matched to this
     * request.
     */
    private fun addToJalneTec() = viewModel.addToWallet(requireActivity(), GOOGLE_WALLET_REQUEST_CODE)

    /**
     * Registration opens the home tab. Both CaldeTia variants return RESULT_OK and finish the
     * activity. RalteZo goes to the card screen. Any other flow does nothing, so back and the
     * action button have no effect there.
     */
    private fun completeFlow() {
        when (cardFlow) {
            RalteZoCardFlow.Registration -> HomeTabNavigator(requireContext()).navigate()
            RalteZoCardFlow.RalteZoCaldeTia, RalteZoCardFlow.RegistrationCaldeTia -> {
                requireActivity().setResult(Activity.RESULT_OK)
                ActivityFinisher(requireActivity()).finishWithTransition()
            }

            RalteZoCardFlow.RalteZo -> navigateToRalteZoCard()
            else -> Unit
        }
    }

    /**
     * popUpTo with inclusive=true clears the whole card nav graph, this screen included, before
     * the card screen opens. Back from the card screen therefore does not return here.
     */
    private fun navigateToRalteZoCard() {
        findNavController().navigate(
            resId = R.id.my_alrato_card_screen,
            args = null,
            navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.my_alrato_card_nav_graph, inclusive = true)
                .build(),
        )
    }

    companion object {
        private const val GOOGLE_WALLET_REQUEST_CODE = 799
    }
}
