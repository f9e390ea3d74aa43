/*
 * Starts four concurrent coroutines in the receiver scope to observe trolley state for the given
 * fragment; the scope's cancellation stops them all.
 */
package com.alrato.groceries.features.trolley.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.LaunchTrolleyObservers(fragment: TrolleyFragment) {
    launch { QuantityCollectorRoutine(fragment) }
    launch { ResumeTrolleyLoadRoutine(fragment) }
    launch { ItemFlowCollectorRoutine(fragment) }
    launch { fragment.presenter.viewModel.collect(ResultCollector(fragment)) }
}
