/*
 * Holds the state for an address entry screen: display flags, the starting address and user
 * details are read once from the SavedStateHandle, with a default when a key is absent.
 * saveAddress either hands the entered address straight back or, when saving and edit mode are
 * both on, writes it through AddressRepositoryManager and returns the stored version. Every
 * outcome is sent as a RegistrationState on addressEvents, and requestClose emits Pending on the
 * same flow, so the screen follows save and close results through one stream. getAddressFillMethod
 * compares a new address with the snapshot taken at construction and with any address recorded
 * through setPreviousAddress.
 */
package app.addressedit

import app.address3.AddressForm
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.customer.exception.AddAddressException
import app.customer.address.AddressRepositoryManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import registration.result.RegistrationState

class AddressEditViewModel(
    savedStateHandle: SavedStateHandle,
    private val editAddress: AddressRepositoryManager,
) : ViewModel() {

    // Shared flow emitting address events to the user interface
    val addressEvents = MutableSharedFlow<RegistrationState>()

    /**
     * Each flag is read once at construction, so later changes to the saved state do not affect
     * this instance.
     */
    val displayUserDetails = savedStateHandle.get<Boolean>(DISPLAY_USER_DETAILS_EXTRA) ?: false
    val displayCountry = savedStateHandle.get<Boolean>(DISPLAY_COUNTRY_EXTRA) ?: true
    val displayAddressDetailsTitle = savedStateHandle.get<Boolean>(DISPLAY_ADDRESS_DETAILS_TITLE_EXTRA) ?: false
    val isEditAddress = savedStateHandle.get<Boolean>(IS_EDIT_ADDRESS_EXTRA) ?: false
    private val shouldSaveAddress = savedStateHandle.get<Boolean>(SHOULD_SAVE_ADDRESS_EXTRA) ?: false
    val address = savedStateHandle.get<Address>(ADDRESS_EXTRA) ?: Address()
    val userDetails = savedStateHandle.get<UserDetails>(USER_DETAILS_EXTRA) ?: UserDetails()
    val displayUkAndChannelIslandsOnly = savedStateHandle.get<Boolean>(DISPLAY_UK_AND_CHANNEL_ISLANDS_ONLY_EXTRA) ?: false
    val preselectUlAddress = savedStateHandle.get<Boolean>(PRESELECT_UL_ADDRESS_EXTRA) ?: false
    /**
     * Baseline for getAddressFillMethod, taken before the screen can change anything.
     */
    private val initialAddress = address.copy()
    /**
     * Stays null until setPreviousAddress is called, and getAddressFillMethod then passes a null
     * previous form.
     */
    private var previousAddress: Address? = null
    var hasUnsavedChanges = false

    fun saveAddress(newAddress: Address, userDetails: UserDetails) {
        viewModelScope.launch {
            // Saving happens only when both flags are true. For example, edit mode with
            // shouldSaveAddress false still just hands the input back.
            if (!shouldSaveAddress || !isEditAddress) {
                // Nothing to save, return the entered address as it is
                addressEvents.emit(RegistrationState.Success(newAddress, userDetails))
            } else {
                // Save the address and return the stored version
                try {
                    // An address without an id is passed with an empty id. The returned cached
                    // address is mapped back to Address and UserDetails, so the screen receives
                    // what the repository stored rather than what was typed.
                    val cachedAddress = editAddress.addAndRefreshAddress(address.id ?: "", newAddress, userDetails)
                    addressEvents.emit(RegistrationState.Success(cachedAddress.toAddress(), cachedAddress.toUserDetails()))
                } catch (e: Throwable) {
                    // Only AddAddressException resets the screen to Idle. Any other throwable
                    // still reports Success with the unsaved input.
                    when (e) {
                        is AddAddressException -> {
                            // Adding failed, go back to the idle state
                            addressEvents.emit(RegistrationState.Idle)
                        }
                        else -> {
                            // Any other failure, return the entered address
                            addressEvents.emit(RegistrationState.Success(newAddress, userDetails))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each address is turned into an AddressForm, with null inputs kept as null, and
     * AddressFillMethod derives the returned string from the initial, new and previous forms.
     */
    fun getAddressFillMethod(newAddress: Address?): String {
        val initial = AddressForm.fromAddress(initialAddress)
        val new = newAddress?.let { AddressForm.fromAddress(it) }
        val previous = previousAddress?.let { AddressForm.fromAddress(it) }

        return AddressFillMethod(initial, new, previous).value
    }

    /**
     * Sends Pending rather than closing directly, leaving it to the collector of addressEvents to
     * act.
     */
    fun requestClose() {
        viewModelScope.launch {
            addressEvents.emit(RegistrationState.Pending)
        }
    }

    /**
     * Stores a copy, so the caller's later reassignment of its own variable does not replace what
     * is compared.
     */
    fun setPreviousAddress(address: Address) {
        previousAddress = address.copy()
    }

    /**
     * Keys the caller must use in the SavedStateHandle. Boolean, Address and UserDetails values
     * are expected, and a missing key falls back to the defaults above.
     */
    companion object {
        const val DISPLAY_USER_DETAILS_EXTRA = "DISPLAY_USER_DETAILS_EXTRA"
        const val DISPLAY_COUNTRY_EXTRA = "DISPLAY_COUNTRY_EXTRA"
        const val DISPLAY_ADDRESS_DETAILS_TITLE_EXTRA = "DISPLAY_ADDRESS_DETAILS_TITLE_EXTRA"
        const val IS_EDIT_ADDRESS_EXTRA = "IS_EDIT_ADDRESS_EXTRA"
        const val ADDRESS_EXTRA = "ADDRESS_EXTRA"
        const val USER_DETAILS_EXTRA = "USER_DETAILS_EXTRA"
        const val DISPLAY_UK_AND_CHANNEL_ISLANDS_ONLY_EXTRA = "DISPLAY_UK_AND_CHANNEL_ISLANDS_ONLY_EXTRA"
        const val PRESELECT_UL_ADDRESS_EXTRA = "PRESELECT_UL_ADDRESS_EXTRA"
        const val SHOULD_SAVE_ADDRESS_EXTRA = "SHOULD_SAVE_ADDRESS_EXTRA"
    }
}
