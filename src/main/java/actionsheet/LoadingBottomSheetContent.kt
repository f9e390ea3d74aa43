/*
 * Shows a bottom-sheet loading placeholder: a box with a fixed 200 dp height that centres a 55 dp
 * circular progress indicator.
 */
package actionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.progress.CircularProgressIndicator
import app.typography.ColorTokens

@Composable
fun LoadingBottomSheetContent(inverted: Boolean = false) {
    // Only the background changes with inverted; the progress indicator gets no colour argument.
    val background = if (inverted) ColorTokens.backgroundInverse else ColorTokens.backgroundDefault
    Box(
        modifier = Modifier
            .background(background)
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            size = 55.dp
        )
    }
}
