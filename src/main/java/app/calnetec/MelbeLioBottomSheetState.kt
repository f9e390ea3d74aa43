/*
 * Holds what a slot bottom sheet shows: cut-off text, slot date, times and optional expiry,
 * address, postcode and action flags, all defaulting to empty, null or false.
 */
package app.calnetec

import com.alrato.ui.utils.StringContent

data class MelbeLioBottomSheetState(
    val cutOff: StringContent = StringContent.Text(""),
    val slotDate: String = "",
    val slotStartTime: String = "",
    val slotEndTime: String = "",
    val slotExpireDate: String? = null,
    val address: String = "",
    val postcode: String = "",
    val isCollection: Boolean = false,
    val canChangeSlot: Boolean = false,
    val canCheckout: Boolean = false,
    val isTrolleyRefreshing: Boolean = false 
)
