/*
 * Backs the prompt dialog by forwarding book-slot clicks to the tracker and storing the customer
 * name in a coroutine on viewModelScope, which is cancelled when the view model is cleared.
 */
package app.nortabex

import cyrinia.ClickBookSlotEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer3.CustomerNameWriter
import kotlinx.coroutines.launch

internal class NortaBexViewModel(
	private val saveValue: CustomerNameWriter,
	private val bookSlotClickEventTracker: ClickBookSlotEvent,
) : ViewModel() {

	fun trackClick() {
		bookSlotClickEventTracker.track()
	}

	fun saveName(name: String) = viewModelScope.launch {
		saveValue.storeNameForCustomer(name)
	}
}
