/*
 * A state-update function that rebuilds the member view state through the view model from the
 * vouchers and state captured at construction.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import cache.CacheResult
import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState
import voucher.VoucherItem

/** Replaces the current state with [MemberViewModel.buildState] of [vouchers] and [state]. */
internal class BuildStateMapper(
    private val model: MemberViewModel,
    private val vouchers: CacheResult<VoucherItem>,
    private val state: MemberViewState,
) : (MemberViewState) -> MemberViewState {
    /**
     * The incoming state is ignored, so only the captured values shape the result.
     */
    override fun invoke(it: MemberViewState) = model.buildState(vouchers, state)
}
