/*
 * Holds a shared composable lambda, run inside an animated visibility scope, that shows an error
 * alert titled with the enter_address string resource.
 */
package app.linkcard.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alrato.groceries.R
import ui.shared.ErrorAlert

object LinkCardComposables {

    val enterAddressLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        ErrorAlert(title = stringResource(R.string.enter_address))
    }
}
