/*
 * Holds the state of an address form screen, read once from the saved-state handle with a default
 * for each missing key. Results go to the screen through the events flow. saveAddress either
 * passes the form's values straight on or, for an edit that must be saved, sends them through the
 * repository first. describeFillMethod compares the starting, entered and last saved addresses.
 */
package com.alrato.groceries.features.registration.address.activities.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.address.model.Address
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.sdk.services.customer.exception.AddAddressException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import addressform.AddressFormEvent
import comparison.AddressComparison
import mappers.toAddress
import mappers.toUserDetails
import repository.AddressRepository

class AddressFormActivityViewModel(
    savedStateHandle: SavedStateHandle,
    private val editAddress: AddressRepository,
) : ViewModel() {

    /**
     * Defaults to false, so unless the caller sets this key the form never calls the repository.
     */
    private val shouldSaveAddress: Boolean = savedStateHandle["SHOULD_SAVE_ADDRESS_EXTRA"] ?: false

    var hasUnsavedChanges = false

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the event, and
     * an event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<AddressFormEvent>()

    val displayUserDetails: Boolean = savedStateHandle["DISPLAY_USER_DETAILS_EXTRA"] ?: false
    val displayCountry: Boolean = savedStateHandle["DISPLAY_COUNTRY_EXTRA"] ?: true
    val displayAddressDetailsTitle: Boolean = savedStateHandle["DISPLAY_ADDRESS_DETAILS_TITLE_EXTRA"] ?: false
    val isEditAddress: Boolean = savedStateHandle["IS_EDIT_ADDRESS_EXTRA"] ?: false

    val address: Address = savedStateHandle["ADDRESS_EXTRA"] ?: Address()
    /**
     * Copy taken at construction, so describeFillMethod always compares against the address the
     * form started with.
     */
    private val initialAddress = address.copy()
    val userDetails: UserDetails = savedStateHandle["USER_DETAILS_EXTRA"] ?: UserDetails()
    val displayUkAndChannelIslandsOnly: Boolean = savedStateHandle["DISPLAY_UK_AND_CHANNEL_ISLANDS_ONLY_EXTRA"] ?: false
    val preselectUlAddress: Boolean = savedStateHandle["PRESELECT_UL_ADDRESS_EXTRA"] ?: false

    /**
     * Stays null until setSavedAddress is called, and is then passed to describeFillMethod as no
     * saved address.
     */
    private var savedAddress: Address? = null

    fun saveAddress(newAddress: Address, userDetails: UserDetails) {
        viewModelScope.launch {
            // Only an edited address that should be saved goes to the service; otherwise the form result is passed on
            if (!shouldSaveAddress || !isEditAddress) {
                events.emit(AddressFormEvent.Save(newAddress, userDetails))
                return@launch
            }
            try {
                // On success the screen gets the address and user details as the service returned
                // them, not the form input.
                val addressResponse = editAddress.updateAddress(address.addressId ?: "", newAddress, userDetails)
                events.emit(
                    AddressFormEvent.Save(
                        addressResponse.toAddress(),
                        addressResponse.toUserDetails()),
                )
            } catch (ex: Throwable) {
                // Only AddAddressException reports a failure; any other error emits the unsaved
                // form values as an ordinary Save.
                when (ex) {
                    is AddAddressException -> events.emit(AddressFormEvent.AddAddressFailed)
                    else -> events.emit(AddressFormEvent.Save(newAddress, userDetails))
                }
            }
        }
    }

    /**
     * Each non-null address becomes an AddressComparison; a null newAddress or an unset saved
     * address is passed as null, and AddressFillMethod picks the label.
     */
    fun describeFillMethod(newAddress: Address?): String =
        AddressFillMethod.determineFillMethod(
            previousAddress = AddressComparison.from(initialAddress),
            newAddress = newAddress?.let { AddressComparison.from(it) },
            savedAddress = savedAddress?.let { AddressComparison.from(it) },
        )

    fun dismiss() {
        viewModelScope.launch {
            events.emit(AddressFormEvent.Dismiss)
        }
    }

    fun setSavedAddress(address: Address) {
        savedAddress = address.copy()
    }
}
