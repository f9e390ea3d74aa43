package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState
import com.alrato.loyalty.hub.presentation.membership.model.MemberViewStateReducer

/** Transforms the current member view state to its refreshing-offline-vouchers-preview form. */
internal class RefreshingPreviewMapper(private val reducer: MemberViewStateReducer) : (MemberViewState) -> MemberViewState {
    /**
     * The current state goes straight to the reducer, and this mapper adds no rules of its own.
     */
    override fun invoke(state: MemberViewState) = reducer.toRefreshingOfflineVouchersPreview(state)
}
