/*
 * Creates one SnackbarContentState per composition; because remember has no keys, a different host
 * passed later is ignored.
 */
package app.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSnackbarContentState(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): SnackbarContentState {
    return remember {
        SnackbarContentState(snackbarHostState)
    }
}
