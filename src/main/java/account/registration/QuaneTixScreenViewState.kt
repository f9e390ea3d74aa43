package account.registration

import app.content4.QuaneTixViewState
import com.alrato.ui.buttons.AlratoButtonState

/**
 * Holds the screen's content state and button state, defaulting to a fresh content state and an
 * enabled button.
 */
data class QuaneTixScreenViewState(
        val quaneTixViewState: QuaneTixViewState = QuaneTixViewState(),
        val buttonState: AlratoButtonState = AlratoButtonState.Enabled()
)
