/*
 * Contract for a slot-booking view. Read-only properties expose the booked slot, the minimum
 * spend, cached slot info and status flags, while the methods drive visibility, refresh, retry,
 * logout, loyalty variants, conflicts and dismissal. Navigation data arrives through the
 * navigationEvents LiveData, and booking state through the StateFlow returned by
 * observeBookingState.
 */
package app.solvevan

import app.calnetec.MelbeLioWidgetState
import app.loyalty.display.LoyaltyDisplayMode
import app.order.model.SlotData
import app.orders2.ConflictResolution
import bookslot.ScreenState
import androidx.lifecycle.LiveData
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.sdk.services.authenticator.model.LogoutReason
import kotlinx.coroutines.flow.StateFlow
import dialogs.AlertBottomSheet

interface BookSlotView {
    val bookedSlot: BookedSlot
    val minimumOrderSpend: MinimumOrderSpend?
    val cachedSlotInfo: CachedSlotInfo?
    val navigationEvents: LiveData<SlotData>
    val isLoading: Boolean
    val isSlotBooked: Boolean
    val isEditable: Boolean
    val hasConflict: Boolean
    fun setVisible(isVisible: Boolean)
    fun refreshSlots()
    fun onRetry()
    fun showLogout(reason: LogoutReason)
    fun showVariant(variant: LoyaltyDisplayMode)
    fun resetSlotState()
    fun updateState(state: AlertBottomSheet.Choice, variant: LoyaltyDisplayMode)
    fun showConflict(conflictNavigationInfo: ConflictResolution)
    fun observeBookingState(): StateFlow<MelbeLioWidgetState>
    /**
     * Both the callback and the nullable return carry a ScreenState, so callers must handle a null
     * result as well as the callback.
     */
    fun showSlotDialog(sourceScreen: FirebaseScreen, handle: (ScreenState) -> Unit): ScreenState?
    fun selectLineNumber(lineNumber: String)
    fun dismiss()
}
