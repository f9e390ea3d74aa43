/*
 * Chooses between two layouts from one flag. The retry case hands everything, including the retry
 * callback, to the shared error screen, while the plain case builds its own centred icon and
 * message. onRetry is never called when showRetryButton is false, and modifier goes on the outer
 * container in both branches.
 */
package shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources7.DrawableIds
import app.resources7.StringIds
import ui.shared.ErrorScreen

/**
 * The no-network error screen. With a retry button it is the shared ErrorScreen; without one it
 * shows the same icon and message only.
 */
@Composable
fun NetworkErrorScreen(
    modifier: Modifier,
    showRetryButton: Boolean,
    onRetry: () -> Unit
) {
    if (showRetryButton) {
        // onRetry is passed straight through as the retry click handler.
        ErrorScreen(modifier = modifier, isNetworkError = true, onRetryClick = onRetry)
    } else {
        Box(modifier = modifier) {
            // Modifier.align is only available inside the Box scope; it centres the column within
            // whatever size the caller's modifier gives the Box.
            Column(
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 17.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the message below it.
                Icon(
                    painter = painterResource(DrawableIds.ic_offline_small),
                    contentDescription = null,
                    modifier = Modifier.height(44.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(StringIds.base_error_no_network_message),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
