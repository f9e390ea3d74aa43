package com.alrato.groceries.features.trolley.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.service.TrolleyRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The brands of the products in the trolley, each once, in trolley order.
 */
class FetchBrandsViewModel(trolleyRepository: TrolleyRepository) : ViewModel() {

    val brandIds: LiveData<List<String>> =
        trolleyRepository.getTrolleyItemEntityDetails()
            .map { items -> items.mapNotNull { it?.productDetail?.brand }.distinct() }
            .distinctUntilChanged()
            .asLiveData()
}
