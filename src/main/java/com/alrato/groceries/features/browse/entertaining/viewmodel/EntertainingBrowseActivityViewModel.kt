/*
 * Exposes the trolley's estimated total price to the entertaining browse activity as LiveData,
 * through TotalPriceSource.
 */
package com.alrato.groceries.features.browse.entertaining.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.browse.entertaining.TotalPriceSource
import com.alrato.groceries.shared.models.product.Price
import trolleytotals.GetTrolleyEstimatedItemTotals

class EntertainingBrowseActivityViewModel(
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
) : ViewModel(), TotalPriceSource {
    /**
     * Converted once at construction in viewModelScope's context. Every getTotalPrice call returns
     * this same LiveData, and collection follows the ViewModel's lifetime.
     */
    private val totalPrice = getTrolleyEstimatedItemTotals
        .observeEstimatedTotals()
        .asLiveData(viewModelScope.coroutineContext)

    override fun getTotalPrice(): LiveData<Price?> = totalPrice
}
