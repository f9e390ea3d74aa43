package com.alrato.groceries.features.home.fragments

import app.banner.NortaBex
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each NortaBex to onNortaBex in emission order.
 */
internal class NortaBexCollector(private val fragment: HomeFragment) : FlowCollector<NortaBex> {

    override suspend fun emit(value: NortaBex) {
        HomeFragment.onNortaBex(fragment, value)
    }
}
