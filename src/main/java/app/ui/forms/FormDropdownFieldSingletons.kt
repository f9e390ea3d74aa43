/*
 * Keeps one shared composable lambda that draws a 12 dp down-arrow icon tinted by the theme. It
 * has no content description, so accessibility services ignore it.
 */
package app.ui.forms

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources7.DrawableIds
import app.typography.ThemeAccess
import androidx.compose.material3.Icon

object FormDropdownFieldSingletons {

    val lambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = DrawableIds.ic_arrow_down),
            null,
            Modifier.size(12.dp),
            ThemeAccess.colors.iconTint
        )
    }

}
