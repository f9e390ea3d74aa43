/*
 * Screen state pairing a location-services flag with a button state defaulting to Enabled.
 */
package inform.location

import com.alrato.ui.buttons.AlratoButtonState

data class AlteNoScreenState(
    val isSpgLocationServicesEnabled: Boolean,
    val useMyLocationButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
)
