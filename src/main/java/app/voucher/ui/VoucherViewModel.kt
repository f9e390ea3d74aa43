package app.voucher.ui

import kotlinx.coroutines.flow.SharedFlow as E_2
import kotlinx.coroutines.flow.StateFlow as O_2
import app.viewmodel.VoucherEventListener
import app.voucher.state.VouchersViewState

/**
 * Exposes the title, the voucher view state and the Event stream, and receives UI events through
 * onEvent.
 */
interface VoucherViewModel : VoucherEventListener {
    val title: String

    fun onEvent(event: VoucherEvent)

    val state: O_2<VouchersViewState>

    val events: E_2<Event>
}
