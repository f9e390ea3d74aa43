/*
 * Exposes the voucher screen as a view-state flow, a one-off event flow, a title and onEvent for
 * user actions.
 */
package app.voucher.ui

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.viewmodel.VoucherEventListener
import app.voucher.state.VouchersViewState

interface VoucherViewModel : VoucherEventListener {
    val title: String

    fun onEvent(event: VoucherEvent)

    val state: StateFlow<VouchersViewState>

    val events: SharedFlow<Event>
}
