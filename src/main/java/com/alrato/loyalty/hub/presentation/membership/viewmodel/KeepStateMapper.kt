package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState

/** Replaces any state with the captured [state]. */
internal class KeepStateMapper(private val state: MemberViewState) : (MemberViewState) -> MemberViewState {
    /**
     * The current state is discarded, and the captured state is returned every time.
     */
    override fun invoke(it: MemberViewState) = state
}
