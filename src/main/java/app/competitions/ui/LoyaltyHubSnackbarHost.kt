/*
 * Wires up snackbars for the loyalty hub: it listens to navigation effects and shows a
 * membership-number-copied snackbar, and it passes voucher events to the shared voucher effect
 * handler on the same controller.
 */
package app.competitions.ui

import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.Composable
import app.flags5.HomeNavigation
import app.resources3.StringIds
import app.snackbar.SnackbarController
import app.snackbar.helpers.collectAsEffect
import app.snackbar.messages.SnackbarContent
import app.vouchers.ui.SubscribeVoucherSharedEffects as HandleViewEffects
import app.voucher.ui.Event
import com.alrato.ui.utils.StringContent

class LoyaltyHubSnackbarHost(
    private val viewEffects: Flow<HomeNavigation>,
    private val events: Flow<Event>
) {
    @Composable
    fun snackbarHostContent(snackbarManager: SnackbarController) {
        // Only HomeNavigation.Close triggers the copied-number snackbar; every other effect is
        // ignored here.
        viewEffects.collectAsEffect { viewEffect ->
            when (viewEffect) {
                is HomeNavigation.Close -> {
                    snackbarManager.show(
                        newSnackbarData = SnackbarContent.SnackbarContentDefault(
                            title = StringContent.Resources(StringIds.membership_number_copied)
                        ),
                    )
                }
                else -> { /* no-op */
                }
            }
        }
        // Voucher events are handed to the shared handler, which shows them through the same
        // snackbar controller.
        snackbarManager.HandleViewEffects(viewEffects = events)
    }
}
