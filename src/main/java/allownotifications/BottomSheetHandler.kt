/*
 * Drives a modal bottom sheet from a show flag: the flag opens or hides the sheet, back presses
 * hide it while it is visible, and onDismiss fires once it stops being visible.
 */
package allownotifications

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

@Composable
fun BottomSheetHandler(
    bottomSheetState: ModalBottomSheetState,
    show: Boolean,
    onDismiss: () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // Registered only while the sheet is visible, so at other times back presses go to other
    // handlers.
    BackHandler(enabled = bottomSheetState.isVisible) {
        scope.launch { bottomSheetState.hide() }
    }

    // Keyed on show, so a flip restarts the effect and cancels any running animation, while the
    // same value does not rerun it.
    LaunchedEffect(show) {
        if (show) bottomSheetState.show() else bottomSheetState.hide()
    }

    // onDismiss runs when isVisible turns false or this composable leaves composition.
    if (bottomSheetState.isVisible) {
        DisposableEffect(Unit) {
            onDispose { onDismiss() }
        }
    }
}
