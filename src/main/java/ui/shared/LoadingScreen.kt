/*
 * Shows a full-size box painted with the theme background color, with a progress indicator centred
 * in it.
 */
package ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.progress.CircularProgressIndicator as LoadingIndicator
import app.typography.AlratoThemeAccess as AppThemeAccess

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so fillMaxSize and the background come after any
    // size or padding it sets.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppThemeAccess.colors.background),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}
