/*
 * A no-argument function that calls the view model's voucher refresh each time it is invoked.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

/** Method reference to [MemberViewModel.refreshVouchers]. */
internal class RefreshVouchersRef(private val model: MemberViewModel) : () -> Unit {
    override fun invoke() = model.refreshVouchers()
}
