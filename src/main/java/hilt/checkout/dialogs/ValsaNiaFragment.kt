/*
 * Dialog offering two routes to checkout. The ValsaNia button makes the dialog non-cancellable and
 * asks the view model for slot selection. The result comes back through the effects flow: success
 * opens order confirmation, failure goes to the attached error listener, and both dismiss the
 * dialog. The regular checkout button refreshes the basket, checks connectivity and opens the
 * checkout navigator. Slot type and source screen travel in the fragment arguments, and every
 * dismissal resets shared state through StateResetter.
 */
package hilt.checkout.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.checkout.confirmation2.ConfirmationState as ValsaNiaViewEffect
import app.databinding.CheckoutTypeBottomSheetDialogBinding
import app.extensions2.viewLifecycleScope
import app.checkout5.ValsaNiaState
import app.valsania.ValsaNiaViewModel
import app.navigation3.OrderConfirmationNavigator
import app.navigation3.EvbeTecNavigator
import app.navigation4.StateResetter
import io.reactivex.rxjava3.kotlin.addTo
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.services.slot.model.SlotType
import kotlinx.coroutines.flow.collectLatest

class ValsaNiaFragment() : InjectedDialogFragment<CheckoutTypeBottomSheetDialogBinding>() {

    /**
     * The arguments go into the bundle so they survive recreation through the no-argument
     * constructor; the keys must match the getters below, which throw when a value is missing.
     */
    constructor(slotType: SlotType, firebaseScreen: FirebaseScreen) : this() {
        arguments = bundleOf("slot_type" to slotType, "source_screen" to firebaseScreen)
    }

    companion object

    private val viewModel: ValsaNiaViewModelContract by viewModels<ValsaNiaViewModel>()
    private var errorListener: ValsaNiaErrorListener? = null
    private var checkoutListener: ValsaNiaListener? = null

    private val slotType: SlotType
        get() = requireNotNull(arguments?.getSerializable("slot_type")) as SlotType

    private val sourceScreen: FirebaseScreen
        get() = requireNotNull(arguments?.getParcelable<FirebaseScreen>("source_screen"))

    override fun inflateBinding(inflater: LayoutInflater) =
        CheckoutTypeBottomSheetDialogBinding.inflate(inflater)

    override fun getScreenName(): FirebaseScreen = FirebaseScreen.ValsaNia

    /**
     * The parent fragment wins over the host context; if neither implements the listener,
     * attaching fails with an exception.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        errorListener = (parentFragment as? ValsaNiaErrorListener)
            ?: (context as? ValsaNiaErrorListener)
            ?: throw IllegalArgumentException("Parent fragment or context must implement ValsaNiaContract.OnErrorListener.")
    }

    /**
     * Optional: with no listener set, the proceed notifications are simply skipped.
     */
    fun setCheckoutListener(listener: ValsaNiaListener) {
        this.checkoutListener = listener
    }

    override fun onDestroyView() {
        errorListener = null
        checkoutListener = null
        super.onDestroyView()
    }

    /**
     * Runs on every dismissal, whether after success, error, going offline or a user cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    override fun afterBindingInflated()  = Unit

    override fun setupUiBindings() {
        with(getBinding().valsaNiaButton) {
            enable()
            disposables.add(bindClickListener(::onValsaNiaButtonClick))
        }
        getBinding().regularCheckoutButton.bindThrottledTouch {
            proceedToCheckout()
        }.addTo(disposables)

        viewLifecycleScope.launchWhenStarted {
            viewModel.effects.collectLatest(::handleEffect)
        }
    }

    /**
     * Locks the dialog and the regular button while the request runs; nothing here unlocks them,
     * so the dialog stays locked until a Success or Failure effect dismisses it.
     */
    private fun onValsaNiaButtonClick() {
        isCancelable = false
        getBinding().valsaNiaButton.showLoading()
        getBinding().regularCheckoutButton.isEnabled = false
        sendScreenEvent()
    }

    private fun sendScreenEvent() {
        viewModel.requestSlotSelection(sourceScreen)
    }

    /**
     * The basket refresh is requested before the connectivity check, so it runs even offline. When
     * offline, the dialog only shows the no-network error and closes, without notifying the
     * listener or navigating.
     */
    private fun proceedToCheckout() {
        refreshBasket()

        if (!connectivityHandler.isConnected()) {
            errorHandler.showNoNetworkErrorDialog(parentFragmentManager)
            dismiss()
            return
        }
        checkoutListener?.onProceedToCheckout()
        EvbeTecNavigator(requireContext(), slotType, sourceScreen).open()
        dismiss()
    }

    /**
     * Effects other than Failure and Success are ignored and leave the dialog as it is.
     */
    private fun handleEffect(result: ValsaNiaViewEffect) {
        when (result) {
            is ValsaNiaViewEffect.Failure -> showError(result.error)
            is ValsaNiaViewEffect.Success -> showConfirmation(result.data)
            else -> {}
        }
    }

    private fun showConfirmation(data: OrderConfirmationData) {
        OrderConfirmationNavigator.createForOrder(requireContext(), data).open()
        checkoutListener?.onProceedToCheckout()
        dismiss()
    }

    private fun showError(error: ValsaNiaState) {
        errorListener?.onError(error, sourceScreen)
        dismiss()
    }

    private fun refreshBasket() {
        viewModel.refreshBasket()
    }
}
