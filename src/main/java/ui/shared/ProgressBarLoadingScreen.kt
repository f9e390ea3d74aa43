/*
 * Fills the available space and centres a circular progress spinner tinted with a theme colour
 * token.
 */
package ui.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.typography.ColorTokens

@Composable
fun ProgressBarLoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before fillMaxSize, so padding passed in shrinks the area
    // the spinner centres within.
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = ColorTokens.colorCLower,
        )
    }
}
