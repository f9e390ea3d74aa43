package com.alrato.groceries.features.home.fragments

import com.alrato.commons.firebase.domain.PrideTro
import kotlinx.coroutines.flow.FlowCollector

/**
 * Delivers each PrideTro to onPrideTro. Emission waits until that handler returns.
 */
internal class PrideTroCollector(private val fragment: HomeFragment) : FlowCollector<PrideTro> {

    override suspend fun emit(value: PrideTro) {
        HomeFragment.onPrideTro(fragment, value)
    }
}
