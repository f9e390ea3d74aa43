/*
 * Asks the user to confirm cancelling an order, then runs the cancellation behind a fullscreen
 * loading dialog and turns any failure into an alert. With no connection only the no-network
 * dialog is shown. Otherwise it shows the confirmation alert, suspends until alertFlow emits its
 * first action, and calls the service only when that action is a cancel. Coroutine cancellation is
 * rethrown, and other failures pick an alert through handleCutOffError.
 */
package app.order.cancel

import androidx.fragment.app.FragmentManager
import app.connectivity.ConnectivityHandler2
import app.loading.FullscreenLoadingDialog
import app.order.error.FailureReason
import app.calnoza.OrderAlertFactory
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.helpers.showAlertOnce
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import com.alrato.sdk.services.orders.error.OrderServiceException
import com.alrato.ui.alertbottomsheet.model.AlertAction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun confirmAndCancelOrder(
    fragmentManager: FragmentManager,
    errorHandler: ErrorHandler,
    connectivity: ConnectivityHandler2,
    orderId: String,
    alertFlow: Flow<Pair<AlertAction, String?>>,
    cancelService: OrderCancelService,
    loadingDialogInfo: Pair<String, Int>,
): Unit = coroutineScope {
    if (!connectivity.isConnected()) {
        errorHandler.showNoNetworkErrorDialog(fragmentManager)
    } else {
        fragmentManager.showAlertOnce(OrderAlertFactory.cancelOrderAlert(orderId), "cancel_order")

        // first() suspends until the user's choice arrives; any action other than cancel ends the
        // call with nothing cancelled.
        val (action, _) = alertFlow.first()

        if (action is OrderAction.CancelOrder) {
            // Null when a dialog with this tag is already on screen, so the later dismiss is
            // skipped and the existing dialog stays.
            val loadingDialog =
                showDialogIfAbsent(
                    tag = loadingDialogInfo.first,
                    code = loadingDialogInfo.second,
                    fragmentManager = fragmentManager,
                )

            val result =
                runCatching {
                    cancelService.cancelOrder(orderId)
                }

            // The loading dialog goes away whether the cancellation worked or not
            loadingDialog?.dismiss()

            if (!result.isSuccess) {
                val cancelException = requireNotNull(result.exceptionOrNull())
                // Rethrowing keeps cancellation propagating instead of being reported to the user
                // as a failed request.
                if (cancelException is CancellationException) throw cancelException

                // A failure that is not an OrderServiceException yields a null reason, which leads
                // to the generic request-failed dialog.
                val errorType = (cancelException as? OrderServiceException)?.errorType

                // Show no error alert once the scope has been cancelled
                ensureActive()
                handleCutOffError(fragmentManager = fragmentManager, errorHandler = errorHandler, errorType)
            }
        }
    }
}

private fun handleCutOffError(
    fragmentManager: FragmentManager,
    errorHandler: ErrorHandler,
    error: FailureReason?,
) {
    // CUTOFF_EXPIRED gets its own alert, while CUTOFF_CONFLICT and LEAD_TIME share the
    // cancel-error alert; any other reason, null included, falls to the generic dialog.
    when (error) {
        FailureReason.CUTOFF_EXPIRED -> {
            fragmentManager.showAlertOnce(
                OrderAlertFactory.cutoffExpiredAlert(),
                "cut_off_expired",
            )
        }

        FailureReason.CUTOFF_CONFLICT,
        FailureReason.LEAD_TIME -> {
            fragmentManager.showAlertOnce(
                OrderAlertFactory.cancelOrderErrorAlert(),
                "cut_off_conflicts",
            )
        }

        else -> {
            errorHandler.showRequestFailedDialog(fragmentManager)
        }
    }
}

private fun showDialogIfAbsent(
    tag: String,
    code: Int,
    fragmentManager: FragmentManager,
): FullscreenLoadingDialog? =
    if (!FragmentDialogs.isShowingByTag(fragmentManager, tag)) {
        FullscreenLoadingDialog().apply {
            setRequestCode(code)
            show(fragmentManager, tag)
        }
    } else {
        null
    }
