/*
 * Takes HomeAction user actions and VoucherEvent effects through separate callbacks.
 */
package app.flags5

import app.voucher.ui.VoucherEvent

interface HomeListener {
    fun onAction(event: HomeAction)
    fun onEffect(event: VoucherEvent)
}
