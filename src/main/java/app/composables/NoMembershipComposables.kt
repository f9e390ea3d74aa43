/*
 * Holds reusable composable content, run in an AnimatedVisibilityScope, that shows an ErrorAlert
 * titled with the enter_address string resource.
 */
package app.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alrato.groceries.R
import ui.shared.ErrorAlert

object NoMembershipComposables {

    val enterAddressContent: @Composable() (AnimatedVisibilityScope.() -> Unit) = { ErrorAlert(title = stringResource(id = R.string.enter_address)) }
}
