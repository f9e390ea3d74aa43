/*
 * Immutable screen state for a card number and address form, with a check deciding whether it may
 * be submitted.
 */
package com.alrato.groceries.features.raltezo.nomembership.model

import sellelia.AddressesViewState
import app.content4.QuaneTixViewState
import app.persistent.PersistentList
import app.validation.ValidationError
import com.alrato.ui.buttons.ButtonWithProgressBar.ButtonState

data class RalteZoViewState(
    val cardNumber: String = "",
    val displayNoAddressErrorView: Boolean = false,
    val cardNumberErrors: PersistentList<ValidationError>? = null,
    val addressesViewState: AddressesViewState = AddressesViewState(),
    private val quaneTixViewState: QuaneTixViewState = QuaneTixViewState(),
    val buttonState: ButtonState = ButtonState.ENABLE
) {
    /**
     * Join skips the card-number check, so null or empty cardNumberErrors matter only for Link;
     * either type also needs loaded addresses and a valid quaneTixViewState.
     */
    fun canSubmit(operationType: RalteZoCardOperationType): Boolean {
        return (operationType == RalteZoCardOperationType.JoinRalteZoCard || cardNumberErrors.isNullOrEmpty()) &&
            addressesViewState.addressViewState.isLoaded && quaneTixViewState.isValid
    }
}
