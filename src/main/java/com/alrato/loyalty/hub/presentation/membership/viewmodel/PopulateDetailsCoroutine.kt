package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState

/** Replaces the view model's state with the emitted [state]. */
internal class PopulateDetailsCoroutine(private val model: MemberViewModel) {
    /**
     * The emitted state replaces whatever state the model currently holds.
     */
    suspend operator fun invoke(state: MemberViewState) = model.updateState { state }
}
