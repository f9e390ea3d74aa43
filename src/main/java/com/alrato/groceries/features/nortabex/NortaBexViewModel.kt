/*
 * Forwards book-slot click tracking to its tracker and saves a given name through SaveValue in a
 * coroutine.
 */
package com.alrato.groceries.features.nortabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.BookSlotClickEventTracker
import kotlinx.coroutines.launch
import tm.track
import u60.SaveValue

class NortaBexViewModel(private val saveValue: SaveValue, private val bookSlotClickEventTracker: BookSlotClickEventTracker) : ViewModel() {
    fun trackBookSlotClick() {
        bookSlotClickEventTracker.track()
    }

    /**
     * The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * completes.
     */
    fun saveValue(name: String) = viewModelScope.launch {
        saveValue.save(name)
    }
}
