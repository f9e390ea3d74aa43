/*
 * Shows a checkout error as an alert dialog and turns each of its actions into a button that
 * retries, navigates, dials support or simply closes the dialog. The secondary constructor packs
 * the alert config, CheckoutParams and FirebaseScreen into the arguments bundle, and the getters
 * read them back on demand. Primary buttons get handlers from createPrimaryClickHandler and ghost
 * buttons from createGhostClickReference. A retry locks the dialog and asks the view model for
 * slot selection; the view model's effects, collected while the view exists, then open order
 * confirmation or pass the error to the listener. The parent fragment or host context must
 * implement both ValsaNiaErrorListener and ValsaNiaCallback.
 */
package com.alrato.groceries.features.checkout.instant.dialogs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.checkout.CheckoutErrorAlerts
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.navigation4.AlratoDeepLinks as DeepLinks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.checkout.confirmation2.ConfirmationState as InstantCheckoutViewEffect
import app.checkout5.ValsaNiaState
import hilt.checkout.dialogs.InjectedDialogBaseFragment
import hilt.checkout.dialogs.ValsaNiaCallback
import hilt.checkout.dialogs.ValsaNiaErrorListener
import hilt.checkout.dialogs.ValsaNiaViewModelContract
import app.navigation.DeepLinkLauncher
import app.navigation3.OrderConfirmationNavigator
import app.navigation3.EvbeTecNavigator
import io.reactivex.rxjava3.kotlin.addTo
import com.alrato.core.fragments.viewLifecycleScope
import kotlinx.coroutines.launch
import app.valsania.ValsaNiaViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.groceries.features.checkout.instant.dialogs.models.CheckoutParams
import com.alrato.groceries.shared.routing.CustomerSupportCommand
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.buttons.ButtonWithProgressBar
import com.alrato.ui.utils.StringContent
import javax.inject.Inject

/**
 * Dialog to present a list of actions to the user in response to errors during checkout.
 */
class ValsaNiaAlertFragment() :
    InjectedDialogBaseFragment<ValsaNiaErrorListener>() {

    /**
     * Values go into arguments rather than fields because the framework recreates fragments
     * through the no-argument constructor and restores only the arguments bundle.
     */
    constructor(
        error: ValsaNiaState,
        params: CheckoutParams,
        sourceScreen: FirebaseScreen,
    ) : this() {
        // Only the alert that CheckoutErrorAlerts.alertFor picks for the error is stored, not the
        // error itself; "params" and "screen" are read back by requireArgument.
        arguments = bundleOf(
            "CONFIG" to CheckoutErrorAlerts.alertFor(error),
            "params" to params,
            "screen" to sourceScreen,
        )
    }

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    /**
     * Set in onAttach and nulled in onDestroyView; goToBookSlot calls it with a safe call, so a
     * click after the view is torn down does nothing.
     */
    private var errorActions: ValsaNiaCallback? = null

    private val viewModelLazy = viewModels<ValsaNiaViewModel>()
    private val disposables = CompositeDisposable()
    /**
     * Computed getter, so every access reads the bundle again and throws if the key is absent.
     */
    private val checkoutParams: CheckoutParams get() = requireArgument("params")
    private val firebaseScreen get() = requireArgument<FirebaseScreen>("screen")
    private val viewModel: ValsaNiaViewModelContract get() = viewModelLazy.value

    /**
     * Only the Primary and Ghost action types are supported; any other clickable action throws
     * instead of producing a button.
     */
    override fun createActionButton(action: AlertAction.ClickableAlertAction): View = when (action) {
        is ValsaNiaActions.Primary -> createPrimaryButton(
            text = action.actionText,
            styleRes = action.styleRes,
            onClick = createPrimaryClickHandler(action)
        )
        is ValsaNiaActions.Ghost -> createGhostButton(
            text = action.actionText,
            styleRes = action.styleRes,
            onClick = createGhostClickReference(action)
        )
        else -> throw IllegalArgumentException("Unknown AlertAction type")
    }

    /**
     * The parent fragment is checked before the context, so a dialog shown from a fragment reports
     * to that fragment even when the activity also implements the listener.
     */
    override fun getListener(context: Context): ValsaNiaErrorListener =
        parentFragment as? ValsaNiaErrorListener
            ?: context as? ValsaNiaErrorListener
            ?: throw IllegalArgumentException("Parent fragment or context must implement ValsaNiaContract.OnErrorListener.")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same lookup order as getListener, but for the callback interface; attaching fails if
        // neither host implements it.
        errorActions = parentFragment as? ValsaNiaCallback
            ?: context as? ValsaNiaCallback
        requireNotNull(errorActions) { "Parent fragment or context must implement ValsaNiaErrorActions." }
    }

    /**
     * dispose is final, whereas onDestroyView only clears, so the container stays usable if a new
     * view is created.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        errorActions = null
        // Drops click subscriptions of primary buttons belonging to the view being destroyed.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to the view lifecycle, so effects are handled only while the view
        // exists.
        viewLifecycleScope.launch {
            viewModel.effects.collect {
                action -> handleEffect(action)
            }
        }
    }

    /**
     * The when has no else branch, so every Primary subtype needs a case here; only Retry uses the
     * button, to show its progress state.
     */
    private fun createPrimaryClickHandler(action: ValsaNiaActions.Primary): (ButtonWithProgressBar) -> Unit {
        return when (action) {
            is ValsaNiaActions.Primary.Retry -> { button -> onRetryClick(button) }
            is ValsaNiaActions.Primary.OrderDetails -> { _ -> openOrderDetails() }
            is ValsaNiaActions.Primary.ReviewPaymentDetails -> {
                _ -> reviewPaymentDetails()
            }
            is ValsaNiaActions.Primary.ProceedToCheckout -> {
                _ -> proceedToCheckout()
            }
            is ValsaNiaActions.Primary.ChangeCard -> {
                _ -> proceedIfConnected()
            }
        }
    }

    private fun createGhostClickReference(action: ValsaNiaActions.Ghost): () -> Unit {
        return when (action) {
            is ValsaNiaActions.Ghost.CallCustomerCare -> ::onCallCustomerCareClick
            is ValsaNiaActions.Ghost.ChangeSlot -> ::goToBookSlot
            is ValsaNiaActions.Ghost.Cancel -> ::onCancelClick
        }
    }

    /**
     * Passing 0 as defStyleAttr leaves styleRes as the only style source for the button.
     */
    private fun createGhostButton(text: StringContent, styleRes: Int, onClick: () -> Unit): View =
        Button(requireContext(), null, 0, styleRes).apply {
            setHeight(resources.getDimensionPixelOffset(R.dimen.button_height_large))
            this.text = text.resolve(resources)
            setOnClickListener { onClick() }
        }

    private fun createPrimaryButton(
        text: StringContent,
        styleRes: Int,
        onClick: (ButtonWithProgressBar) -> Unit
    ): View {
        val button = ButtonWithProgressBar(requireContext(), defStyleRes = styleRes).apply {
            setText(text.resolve(requireContext().resources))
            enable()
            // The subscription is added to disposables, so onDestroyView clears it together with
            // the view.
            bindClickListener { onClick(this) }.addTo(disposables)
        }

        return button
    }

    /**
     * Visits only direct children of rootLayout and disables just those that are Button instances.
     */
    private fun disableAlertButtons() {
        val alertRootLayout = binding.rootLayout
        List(alertRootLayout.childCount) { index -> alertRootLayout.getChildAt(index) }
            .filterIsInstance<Button>()
            .forEach { button -> button.isEnabled = false }
    }

    /**
     * requireNotNull throws IllegalArgumentException when there are no arguments or the key is
     * missing.
     */
    private inline fun <reified T : Parcelable> Fragment.requireArgument(key: String): T =
        requireNotNull(arguments?.getParcelable(key))

    private fun startCheckout() {
        EvbeTecNavigator(requireContext(), checkoutParams.slotType, firebaseScreen).open()
        dismiss()
    }

    /**
     * The dialog stays open; whether it closes is decided later in handleEffect, once the view
     * model emits an effect.
     */
    private fun onRetryClick(button: ButtonWithProgressBar) {
        setLoading(button)
        viewModel.requestSlotSelection(firebaseScreen)
    }

    private fun proceedToCheckout() = startCheckout()

    private fun reviewPaymentDetails() = startCheckout()

    private fun proceedIfConnected() {
        // When offline, the no-network dialog is shown on the parent's fragment manager and this
        // alert closes instead of starting checkout.
        if (!connectivityHandler.isConnected()) {
            errorHandler.showNoNetworkErrorDialog(parentFragmentManager)
            dismiss()
        } else {
            startCheckout()
        }
    }

    private fun onCallCustomerCareClick() {
        val customerSupportCommand = CustomerSupportCommand(requireContext())
        customerSupportCommand.dial()
        dismiss()
    }

    private fun openOrderDetails() {
        DeepLinkLauncher(requireContext(), DeepLinks().orderPage(checkoutParams.orderId)).launch()
        dismiss()
    }

    private fun onCancelClick() = dismiss()

    private fun showOrderConfirmation(data: OrderConfirmationData) {
        OrderConfirmationNavigator.createForOrder(requireContext(), data).open()
        dismiss()
    }

    /**
     * Lets the host react to a slot change before this dialog closes.
     */
    private fun goToBookSlot() {
        errorActions?.onEvent()
        dismiss()
    }

    private fun setLoading(button: ButtonWithProgressBar) {
        // Stops back presses and outside taps from dismissing the dialog while the retry is
        // pending.
        setCancelable(false)
        button.showLoading()
        disableAlertButtons()
    }

    /**
     * Both outcomes end with dismiss, one after opening order confirmation and the other after
     * reporting the error.
     */
    private fun handleEffect(result: InstantCheckoutViewEffect) {
        when (result) {
            is InstantCheckoutViewEffect.Success -> showOrderConfirmation(result.data)
            is InstantCheckoutViewEffect.Failure -> handleError(result.error)
        }
    }

    private fun handleError(error: ValsaNiaState) {
        // The listener may be null at this point; the dialog is dismissed either way.
        listener?.onError(error, firebaseScreen)
        dismiss()
    }

    companion object
}
