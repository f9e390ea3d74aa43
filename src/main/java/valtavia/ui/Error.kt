/*
 * Shows the shared network error screen at full width, tells it whether the failure came from
 * having no network, and passes the RetryState's retry action to its retry button.
 */
package valtavia.ui

import app.button.RetryState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import ui.shared.ErrorScreen as NetworkErrorScreen

@Composable
fun Error(
    error: RetryState,
    modifier: Modifier = Modifier,
) {
    NetworkErrorScreen(
        modifier = modifier
            .fillMaxWidth()
            // pointer input handler with an empty body
            .pointerInput(Unit) {},
        isNetworkError = error.isNoNetwork(),
        onRetryClick = error.retryAction
    )
}
