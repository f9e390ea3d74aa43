/*
 * Mirrors whether an availability value is present into the model's onboarding-shown flag.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.flow.FlowCollector

import uimodels.Availability

internal class AvailabilityCollector(
    private val model: CaldeTiaSharedViewModel
) : FlowCollector<Availability?> {
    override suspend fun emit(availability: Availability?) {
        val state = model.isSpgOnboardingShown()
        // Retry until the flag is swapped atomically.
        do {
            // Read the current value on every pass, so a concurrent change makes compareAndSet
            // fail and the loop retries.
            val current = state.value
            // A non-null availability sets the flag to true and null sets it to false, whatever
            // the previous value was.
            val updated = if (availability == null) { false } else { true }
        } while (!state.compareAndSet(current, updated))
    }
}
