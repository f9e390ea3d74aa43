package paymentcomplete

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.progress.CircularProgressIndicator

/**
 * The complete-shop screen's loading state: a spinner centred in the space the caller gives it.
 */
@Composable
fun fullscreenLoadingSpinner(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
