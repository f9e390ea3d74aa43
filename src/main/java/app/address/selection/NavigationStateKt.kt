/*
 * Stores and reads a return destination integer in a Bundle, and a selected Address in a
 * SavedStateHandle, each under its own fixed key.
 */
package app.address.selection

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.alrato.identity.registration.domain.model.Address

internal fun createReturnDestinationBundle(destination: Int) = bundleOf(RETURN_DESTINATION_KEY to destination)

/**
 * Returns 0 when no destination was stored, because Bundle.getInt defaults to zero.
 */
fun Bundle.getReturnDestination(): Int = getInt(RETURN_DESTINATION_KEY)

internal const val SELECTED_ADDRESS_KEY = "selected_address"

private const val RETURN_DESTINATION_KEY = "return_destination"

internal fun SavedStateHandle.getSelectedAddress(): Address? = get<Address>(SELECTED_ADDRESS_KEY)

internal fun SavedStateHandle.setSelectedAddress(selectedAddress: Address) = set(SELECTED_ADDRESS_KEY, selectedAddress)
