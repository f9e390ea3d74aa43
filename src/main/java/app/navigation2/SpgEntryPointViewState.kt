/*
 * Holds the entry point's button state, enabled by default, and whether it is shown, true by
 * default.
 */
package app.navigation2

import com.alrato.ui.buttons.AlratoButtonState

data class SpgEntryPointViewState(
    val buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val isVisible: Boolean = true
)
