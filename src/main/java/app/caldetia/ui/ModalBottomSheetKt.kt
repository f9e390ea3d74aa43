/*
 * Wraps a Material modal bottom sheet whose content comes from an optional action config. While a
 * config is present, it also catches back presses. The back handler runs on the given coroutine
 * scope and calls onActionClick with the config only for two-button layouts.
 */
package app.caldetia.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.activity.sheetContent
import app.caldetia.sheet.ActionSheetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    config: ActionSheetConfig?,
    onActionClick: (ActionSheetConfig) -> Unit,
    content: @Composable () -> Unit,
) {
    // With a null config, no back handler is added, so back presses reach other handlers.
    if (config != null) {
        // Back press triggers the action when the config allows it.
        BackHandler {
            coroutineScope.launch {
                // For single-button configs, the handler still takes the back press but does
                // nothing with it.
                if (config.isTwoButtonLayout) {
                    onActionClick(config)
                }
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = sheetContent(config, onActionClick),
        modifier = modifier,
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        content = content,
    )
}
