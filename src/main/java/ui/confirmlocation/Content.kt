/*
 * Branch name, button state and error-overlay flag for the screen's content.
 */
package ui.confirmlocation

import com.alrato.ui.buttons.AlratoButtonState

data class Content(
    val branchName: String,
    val buttonState: AlratoButtonState,
    val showErrorOverlay: Boolean
)
