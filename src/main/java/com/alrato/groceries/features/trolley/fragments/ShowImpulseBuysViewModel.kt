package com.alrato.groceries.features.trolley.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.service.TrolleyRepository
import com.alrato.database.feature.trolley.model.CachedTrolleyItem

/**
 * The cached trolley lines that impulse-buy suggestions are chosen against.
 */
class ShowImpulseBuysViewModel(trolleyRepository: TrolleyRepository) : ViewModel() {

    val trolleyItems: LiveData<List<CachedTrolleyItem?>?> = trolleyRepository.observeTrolleyItems()
}
