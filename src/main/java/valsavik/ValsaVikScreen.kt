/*
 * Draws the single button of an offers screen. It picks the kind of button from the current state
 * and passes that state's action to the click callback.
 */
package valsavik

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.offers2.OfferButtonAction
import app.offers2.OffersButtonState
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.AlratoPrimaryButton
import paging.PagingButton

@Composable
internal fun ValsaVikScreen(
  viewState: OffersButtonState,
  onButtonClick: (OfferButtonAction) -> Unit
) {
  // ReturnToTrolleyState gets a full-width primary button. The last-offer and offer-page states
  // share the paging button, and any other state draws nothing.
  when (viewState) {
    is OffersButtonState.TerminalButtonState.ReturnToTrolleyState ->
      AlratoPrimaryButton(
        text = viewState.buttonState.text,
        onClick = { onButtonClick(viewState.action) },
        heightConstraint = IconSize.Large(),
        modifier = Modifier.fillMaxWidth()
      )

    is OffersButtonState.TerminalButtonState.LastOfferState,
    is OffersButtonState.OfferPageState -> {
      PagingButton(state = viewState.buttonState, onClick = {
        onButtonClick((viewState.action))
      })
    }

    else -> {}
  }
}
