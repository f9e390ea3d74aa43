/*
 * Declares the shared state and commands of the service screens' view model. State can be read in
 * two ways: as snapshots from getters such as getBookedSlot() and getSlotInfo(), or through
 * observable holders. Several holders are returned as mutable LiveData or StateFlow, so a screen
 * can write to the same instance that others observe. A checkout click resolves to one of the
 * three CheckoutDestination subclasses.
 */
package baseservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appstate.AppState
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.customer.model.entities.SlotInfoEntity
import conflicts.ConflictNavigationInfo
import ev0.e_2
import kotlinx.coroutines.flow.MutableStateFlow
import ordercutoff.OrderCutOffUiState
import slotbooking.SlotBookingNavigation

/**
 * What the service activities' shared view model offers its screens: the booked slot and trolley
 * state, slot booking, checkout, the feedback prompt and signing out. Tabs read it as [AppState].
 */
interface BaseServiceContract : AppState {
    /**
     * Returns a snapshot that is never null, while observeBookedSlot() delivers the changes.
     */
    fun getBookedSlot(): BookedSlot

    fun observeTrolleyCheckoutState(): LiveData<TrolleyCheckoutState>

    /**
     * Nullable, as is getSlotInfo(), so callers must handle the absent case.
     */
    fun getMinimumOrderSpend(): MinimumOrderSpend?

    fun observeSlotBookingParams(): MutableLiveData<SlotBookingNavigation.Params>

    fun observeFeedbackVisible(): MutableLiveData<Boolean>

    /**
     * Pairs with observeSlotBookingParams(). LiveData hands its last value to each new observer,
     * so params that are not cleared reach later observers again.
     */
    fun clearSlotBookingParams()

    fun onFailedToAddProduct(conflictNavigationInfo: ConflictNavigationInfo)

    fun getSlotInfo(): SlotInfoEntity?

    fun observeBookedSlot(): MutableLiveData<BookedSlot>

    /**
     * A StateFlow always holds a value, so readers get the current cut-off state at once.
     */
    fun orderCutOffState(): MutableStateFlow<OrderCutOffUiState>

    fun isAdditionalFeatureEnabled(): Boolean

    fun isFeatureEnabled(): Boolean

    /**
     * Takes a handler for a CheckoutDestination and also returns one.
     */
    fun onCheckoutClicked(
        sourceScreen: FirebaseScreen,
        handle: (CheckoutDestination) -> Unit,
    ): CheckoutDestination

    /**
     * Each nullable argument may be null: no reserved slot, no date, no campaign or no extras.
     */
    fun openSlotBooking(
        addressSummary: AddressSummary,
        deliveryType: FulfilmentType,
        slotReserved: SlotReserved?,
        date: e_2?,
        fromDeepLink: Boolean,
        canChangeSlotType: Boolean,
        campaign: String?,
        suppressSlotBookingExtras: DeepLinkIntentExtras?,
    )

    fun isNewFeedbackPromptEnabled(): Boolean

    fun setFeedbackVisible(isVisible: Boolean)

    fun onFeedbackRequestDisplayed()

    fun onFeedbackLinkClicked()

    fun isLoggedIn(): Boolean

    fun signOut(reason: LogoutReason)

    fun removeFromTrolley(lineNumber: String)

    /** Where a checkout click leads: the slot-type warning, the full checkout or instant checkout. */
    sealed class CheckoutDestination {
        // Only the slot-type case carries isAmending; the other two carry the screen the click
        // came from.
        class SlotTypeInvalid(val isAmending: Boolean) : CheckoutDestination()
        class Checkout(val sourceScreen: FirebaseScreen) : CheckoutDestination()
        class ValsaNia(val sourceScreen: FirebaseScreen) : CheckoutDestination()
    }
}
