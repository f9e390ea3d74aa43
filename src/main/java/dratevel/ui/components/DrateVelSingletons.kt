/*
 * Holds a shared composable lambda that draws a 20 dp tinted close icon, with its accessibility
 * description read from a string resource.
 */
package dratevel.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.typography.ColorTokens

object DrateVelSingletons {

    /**
     * The lambda object is built once, but painter and description are resolved on each run, so it
     * must be invoked from composable code.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableResources.ic_close_white),
            contentDescription = stringResource(id = StringIds.acc_return_to_vouchers),
            modifier = Modifier.Companion.size(20.dp),
            tint = ColorTokens.colorBLower,
        )
    }
}
