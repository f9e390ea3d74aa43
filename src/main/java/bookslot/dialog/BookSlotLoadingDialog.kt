/*
 * Shows a dark fullscreen loading dialog while a slot-booking view model loads, then closes
 * itself. Each slot grid emission is sent as a fragment result carrying the address and reserved
 * slot, and the dialog is dismissed. Error load states open the matching error dialog on the
 * parent fragment manager and dismiss. All other states leave the dialog open.
 */
package bookslot.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.AlratoDarkFullscreenLoadingBinding
import app.extensions2.viewLifecycleScope
import app.formatting.LoadState
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.R
import app.bookslot.selection.BookSlotState as SlotGridData
import dagger.hilt.android.AndroidEntryPoint
import valtavia.bookslot.LoadingBookSlotViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookSlotLoadingDialog : BaseDialogFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val viewModel: BookSlotViewModel by viewModels<LoadingBookSlotViewModel>()

    override fun onDismissCleanup() {
    }

    /**
     * A null emission still sets the result, with both bundle values null.
     */
    private fun dismissWithResult(slotGridData: SlotGridData?) {
        // The listener for "loading_slot_data" reads the address and slot under these two keys.
        setFragmentResult(
            "loading_slot_data",
            bundleOf(
                "target_address_result_argument" to slotGridData?.address,
                "slot_reserved_result_argument" to slotGridData?.slot
            )
        )
        dismiss()
    }

    private fun handleState(state: LoadState) {
        when (state) {
            // Deep link errors get the same no-network dialog as network errors.
            LoadState.NETWORK_ERROR, LoadState.DEEP_LINK_ERROR -> {
                errorHandler.showNoNetworkErrorDialog(parentFragmentManager)
                dismiss()
            }

            LoadState.SSL_HANDSHAKE_ERROR -> {
                errorHandler.showSslErrorDialog(parentFragmentManager)
                dismiss()
            }

            LoadState.GENERIC_ERROR -> {
                errorHandler.showRequestFailedDialog(parentFragmentManager)
                dismiss()
            }

            else -> Unit
        }
    }

    override fun observeViewModel() {
        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // emissions are not handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.slotGridFlow.collect(::dismissWithResult)
            }
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::handleState)
    }

    override fun getTheme() = R.style.DarkOverlayFullscreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AlratoDarkFullscreenLoadingBinding.inflate(inflater).root

    companion object
}
