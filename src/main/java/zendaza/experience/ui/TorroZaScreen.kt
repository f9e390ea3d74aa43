/*
 * Chooses the full-screen loading or error content from the view state. Loading wins over an
 * error, and when neither flag is set nothing is drawn. An expired-offer error gets its own screen
 * whose button runs onOpenOffersClick. Every other error uses the shared error screen with a retry
 * action, which shows a network variant when the error says so.
 */
package zendaza.experience.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torroza.state.TorroZaViewState
import com.alrato.groceries.R
import ui.shared.ErrorScreen
import ui.shared.LoadingScreen
import ui.shared.ErrorScreen as NetworkErrorScreen

@Composable
fun TorroZaScreen(
  viewState: TorroZaViewState,
  onRetryClick: Function0<Unit>,
  onOpenOffersClick: Function0<Unit>
) {
  when {
    viewState.isLoading -> LoadingScreen()
    viewState.hasError -> {
      // The !! assumes hasError is only true when error is set, and otherwise this throws.
      val error = viewState.error!!
      if (error.isExpiredTorroZaError) {
        ExpiredTorroZaError(onOpenOffersClick)
      } else {
        GenericError(error.isNetworkError, onRetryClick)
      }
    }
  }
}

@Composable
private fun ExpiredTorroZaError(onOpenOffersClick: Function0<Unit>) {
  ErrorScreen(
    modifier = Modifier.fillMaxWidth().padding(bottom = 140.dp),
    icon = R.drawable.ic_error_info,
    title = R.string.meal_deal_expired_message,
    buttonText = R.string.meal_deal_expired_cta,
    onRetryClick = onOpenOffersClick
  )
}

@Composable
private fun GenericError(isNetworkError: Boolean, onRetryClick: Function0<Unit>) {
  NetworkErrorScreen(
    modifier = Modifier.fillMaxWidth().padding(bottom = 140.dp),
    isNetworkError = isNetworkError,
    onRetryClick = onRetryClick
  )
}
