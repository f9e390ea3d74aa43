/*
 * Bottom sheet that renders a Compose screen from the activity-scoped MelbeLio view model, turns
 * each of its action buttons into a fragment result, and then closes. setupLayout feeds the
 * collected UI state and the click handlers into the composable. Every action except close goes
 * through sendResult, which publishes the chosen order action and dismisses. Each dismissal also
 * resets shared state through StateResetter.
 */
package app.melbelio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import melbelio.MelbeLioActions
import melbelio.MelbeLioViewModel
import app.databinding.common.ComposeFragmentBinding
import app.extensions2.expandBottomSheet
import app.navigation4.StateResetter
import app.order.model.OrderAction2
import app.typography.AlratoTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrato.analytics.firebase.models.FirebaseScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MelbeLioBottomSheet : HiltFragmentV2<ComposeFragmentBinding>() {
    companion object;

    /**
     * Scoped to the activity, so the same view model instance and its state outlive this sheet and
     * are shared with the host activity's other fragments.
     */
    private val viewModel: MelbeLioViewModel by activityViewModels()

    private val actions: MelbeLioActions
        get() = viewModel

    override fun getScreenName(): FirebaseScreen.MelbeLio = FirebaseScreen.MelbeLio

    override fun inflateBinding(inflater: LayoutInflater): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(inflater)
    }

    override fun setupLayout() {
        super.setupLayout()
        getBinding().composeView.setContent {
            AlratoTheme {
                melbeLioBottomSheetView(
                    uiState = actions.uiState.collectAsStateWithLifecycle().value,
                    onCloseClick = ::dismiss,
                    onChangeSlotClick = ::onChangeSlotClick,
                    onViewOrderDetailsClick = ::onViewOrderDetailsClick,
                    onCheckoutClick = ::onCheckoutClick,
                    onDiscardAmendsClick = ::onDiscardAmendsClick,
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Deferred to the show listener so it runs once the sheet is displayed, not while the
        // dialog is still being created.
        bottomSheetDialog.setOnShowListener {
            bottomSheetDialog.expandBottomSheet()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reset happens before the superclass handling, so it runs ahead of any dismissal
        // logic there.
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    private fun onChangeSlotClick() {
        actions.trackChangeSlotClick()
        sendResult(OrderAction2.CHANGE_SLOT)
    }

    private fun onViewOrderDetailsClick() {
        sendResult(OrderAction2.VIEW_ORDER_DETAILS)
    }

    private fun onCheckoutClick() {
        sendResult(OrderAction2.CHECKOUT)
    }

    private fun onDiscardAmendsClick() {
        sendResult(OrderAction2.DISCARD_AMENDS)
    }

    private fun sendResult(action: OrderAction2) {
        // Listeners registered for this key read the OrderAction2 under click_option; the close
        // button calls dismiss directly and sets no result.
        setFragmentResult(
            requestKey = "amend_order_bottom_sheet",
            result = bundleOf("click_option" to action),
        )
        dismiss()
    }
}
