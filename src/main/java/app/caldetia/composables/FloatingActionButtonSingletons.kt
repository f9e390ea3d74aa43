/*
 * Holds one composable lambda that shows the spg_scan string as body-large text with 12dp start
 * padding and a test tag.
 */
package app.caldetia.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringResources
import theme.AppTheme as AppThemeAccess

object FloatingActionButtonSingletons {

    /**
     * Being a val in an object, the lambda is created once and reused by every caller; its
     * AnimatedVisibilityScope receiver means it can only run inside such a scope.
     */
    val composable: (@Composable AnimatedVisibilityScope.() -> Unit) =
        {
            Text(
                text = stringResource(StringResources.spg_scan),
                modifier = Modifier.padding(start = 12.dp).testTag("spgScanFloatingActionButtonText"),
                style = AppThemeAccess.typography.bodyLarge
            )
        }
}
