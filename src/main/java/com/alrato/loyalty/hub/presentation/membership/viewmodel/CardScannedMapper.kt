package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState
import com.alrato.loyalty.hub.presentation.membership.model.MemberViewStateReducer

/** Transforms the current member view state to its card-scanned form. */
internal class CardScannedMapper(private val reducer: MemberViewStateReducer) : (MemberViewState) -> MemberViewState {
    /**
     * The reducer works out the card-scanned form from whatever state is current at each call.
     */
    override fun invoke(state: MemberViewState) = reducer.toCardScanned(state)
}
