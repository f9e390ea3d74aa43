package com.alrato.groceries.features.account.addresses.analytics.model

import app.address3.AddressForm
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The address was unchanged (equal in the form on screen, and in the model)
 */
private const val ADDRESS_UNCHANGED = "N/A"

/**
 * The address was changed manually in the form
 */
private const val ADDRESS_FILLED_MANUALLY = "manual"

/**
 * The address was filled automatically, and unmodified
 */
private const val ADDRESS_FILLED_PREDICTIVELY = "predictive"

/**
 * The address was filled automatically and modified
 */
private const val ADDRESS_FILLED_PREDICTIVELY_MODIFIED = "predictive/manual"

/**
 * A value class representing how an address fill form was filled in.
 */
@JvmInline
@Parcelize
value class AddressFillMethod internal constructor(val value: String) : Parcelable {

    /**
     * Creates a new [AddressFillMethod] representing what has happened after a form as filled.
     *
     * @param predictiveAddress the predictive address selected - leave null if a predictive address was not selected
     */
    internal constructor(oldAddress: AddressForm, newAddress: AddressForm?, predictiveAddress: AddressForm?) : this(
        if (predictiveAddress == null && oldAddress == newAddress) {
            // No predictive address was picked and the form ended equal to the model.
            ADDRESS_UNCHANGED
        } else if (predictiveAddress == null && oldAddress != newAddress) {
            // A null newAddress also lands here, since it never equals the non-null oldAddress.
            ADDRESS_FILLED_MANUALLY
        } else if (predictiveAddress != null && predictiveAddress == newAddress){
            // Compared with newAddress, not oldAddress: the pick was kept exactly as filled.
            ADDRESS_FILLED_PREDICTIVELY
        } else {
            // A predictive pick that was then edited, including when newAddress is null.
            ADDRESS_FILLED_PREDICTIVELY_MODIFIED
        }
    )
}
