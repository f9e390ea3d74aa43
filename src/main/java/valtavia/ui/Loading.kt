package valtavia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.progress.CircularProgressIndicator as LoadingSpinner

@Composable
fun Loading(modifier: Modifier = Modifier) {
    // Filling the whole area lets the touch-blocking overlay cover everything beneath, with the
    // spinner centred.
    Box(
        // The empty pointer handler consumes touches so content underneath is not reachable while loading
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) { },
        contentAlignment = Alignment.Center
    ) { LoadingSpinner() }
}
