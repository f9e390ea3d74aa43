package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState

/** Replaces any state with the captured [state]. */
internal class ReturnStateMapper(private val state: MemberViewState) : (MemberViewState) -> MemberViewState {
    /**
     * Whatever state is current is dropped in favour of the captured one.
     */
    override fun invoke(it: MemberViewState) = state
}
