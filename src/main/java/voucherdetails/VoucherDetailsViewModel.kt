/*
 * Loads one cached voucher once, when the view model is created, and exposes it as read-only view
 * state. The voucher id comes from the saved navigation arguments. The use-case result is either
 * logged as an error or mapped into a new VoucherDetailsViewState that replaces the empty default.
 */
package voucherdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Box
import app.vouchers.GetCachedVoucherUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

@HiltViewModel
class VoucherDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getCachedVoucher: GetCachedVoucherUseCase,
    private val logger: Logger,
) : ViewModel() {

    private val mutableState: MutableStateFlow<VoucherDetailsViewState> = MutableStateFlow(VoucherDetailsViewState())
    val state: StateFlow<VoucherDetailsViewState> = mutableState.asStateFlow()

    init {
        // Throws IllegalArgumentException at construction if the arguments lack voucherId.
        val voucherId: String = requireNotNull(savedStateHandle["voucherId"])
        viewModelScope.launch {
            when (val result = getCachedVoucher.execute(voucherId)) {
                is Box.Empty -> logger.logError(
                    "VoucherDetailsViewModel",
                    result.cause,
                    "\uD83D\uDCA5Failed to get voucher by id \uD83D\uDCA5",
                )

                is Box.Full -> mutableState.update {
                    // The arguments are positional: name becomes title, description stays
                    // description, and fallbackImage becomes image.
                    VoucherDetailsViewState(
                        result.value.name,
                        result.value.description,
                        result.value.fallbackImage,
                    )
                }
            }
        }
    }

    companion object
}
