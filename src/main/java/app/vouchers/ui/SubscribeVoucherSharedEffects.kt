/*
 * Routes voucher view events from a Flow to this SnackbarController through collectAsEffect with
 * the current lifecycle owner: retry mode shows only RetryableFailure events, otherwise only
 * SnackbarEvent events, and all others are ignored.
 */
package app.vouchers.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.snackbar.SnackbarController
import app.snackbar.helpers.collectAsEffect
import app.voucher.ui.Event
import app.voucher.ui.RetryableFailure
import app.voucher.ui.SnackbarEvent
import kotlinx.coroutines.flow.Flow

@Composable
fun SnackbarController.SubscribeVoucherSharedEffects(
    viewEffects: Flow<Event>,
    retryMode: Boolean = false
) {
    viewEffects.collectAsEffect(lifecycleOwner = LocalLifecycleOwner.current) { viewEffect ->
        when (viewEffect) {
            is RetryableFailure -> {
                // The RetryableFailure branch is checked first, so an event matching both types
                // goes only here and is dropped outside retry mode.
                if (retryMode) viewEffect.show(this@SubscribeVoucherSharedEffects)
            }
            is SnackbarEvent -> {
                if (!retryMode) viewEffect.show(this@SubscribeVoucherSharedEffects)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
