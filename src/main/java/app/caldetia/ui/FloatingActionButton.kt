/*
 * Shows the scan floating action button only while visible is true, passing fabState and onClick
 * unchanged to scanFab.
 */
package app.caldetia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.activity.ScanCloseTarget
import app.caldetia.composables.scanFab

@Composable
fun CaldeTiaFloatingActionButtonView(
    visible: Boolean,
    fabState: ScanCloseTarget,
    onClick: () -> Unit
) {
    // Both transitions are None, so toggling visible adds or removes the button at once instead of
    // animating it.
    AnimatedVisibility(
        visible = visible,
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {
        scanFab(
            fabState = fabState,
            modifier = Modifier.testTag("spgScanFloatingActionButton"),
            onClick = onClick
        )
    }
}
