/*
 * Shows a full-screen modal bottom sheet whose content, insets and close callbacks come from a
 * BottomSheetConfig. It has two close paths. One is a dismiss request raised by the sheet itself.
 * The other is a close action passed into the content, which first animates the sheet hidden. Both
 * call onClose and onDismiss and can report a config with isVisible false.
 */
package actionsheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.bottomsheet.BottomSheetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    sheetState: SheetState = rememberModalBottomSheetState(false),
    scope: CoroutineScope = rememberCoroutineScope(),
    contentState: BottomSheetConfig,
    onBottomSheetContentUpdated: (BottomSheetConfig) -> Unit,
    onShow: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Fires onShow, then the config's onVisible, when the lifecycle owner emits ON_CREATE.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        onShow()
        contentState.onVisible()
    }

    // A dismiss request closes at once: onClose, then an invisible config, then onDismiss.
    ModalBottomSheet(
        onDismissRequest = {
            contentState.onClose()
            onBottomSheetContentUpdated(BottomSheetConfig(isVisible = false))
            onDismiss()
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = AppTheme.colors.background,
        dragHandle = null,
        contentWindowInsets = contentState.windowInsets
    ) {
        // The content receives a close action that hides the sheet and then notifies the caller.
        contentState.content {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // Runs whether hide finished or was cancelled, so onClose and onDismiss fire
                // either way.
                contentState.onClose()
                onDismiss()
                // Sends the invisible config only if hiding took effect, not when a cancelled hide
                // left the sheet showing.
                if (!sheetState.isVisible) {
                    onBottomSheetContentUpdated(
                        BottomSheetConfig(isVisible = false)
                    )
                }
            }
        }
    }
}
