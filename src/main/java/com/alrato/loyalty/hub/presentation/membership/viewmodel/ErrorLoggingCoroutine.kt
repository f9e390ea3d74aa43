/*
 * A flow error handler that logs the throwable through the view model's logger.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState
import kotlinx.coroutines.flow.FlowCollector

/** Swallows any error here, logs it. */
internal class ErrorLoggingCoroutine(private val model: MemberViewModel) {
    /**
     * It emits no state, so the collector receives no value for the failure.
     */
    suspend operator fun FlowCollector<MemberViewState>.invoke(e: Throwable) {
        model.logger.e("MemberViewModel", e, "Error populating user details")
    }
}
