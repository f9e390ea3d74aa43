package com.alrato.loyalty.hub.presentation.membership.viewmodel

import action.MemberAction
import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState

/**
 * Reduces [action] into the current [MemberViewState] through the view model's reducer,
 * passing [refreshing] along.
 */
internal class ReduceWithFlag(
    private val model: MemberViewModel,
    private val action: MemberAction,
    private val refreshing: Boolean,
) : (MemberViewState) -> MemberViewState {
    /**
     * The third reducer argument is always false here. The feature flag is read from the model on
     * every call, not captured at construction.
     */
    override fun invoke(currentViewState: MemberViewState) = model.reducer.reduce(
        currentViewState,
        action,
        false,
        model.featureEnabled,
        refreshing,
    )
}
