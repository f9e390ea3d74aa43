/*
 * Describes trolley error alerts as a title and message string resource plus a main action button.
 * A failed refresh is one shared object whose button retries the refresh. A failed update keeps
 * its TrolleyUpdateInput and hands that input to its retry action.
 */
package trolley.checkout

import androidx.annotation.StringRes
import com.alrato.groceries.R
import com.alrato.groceries.features.trolley.dialogs.TrolleyDialogAction
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import com.alrato.ui.alertbottomsheet.model.AlertAction

sealed class TrolleyDialogAlert(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val mainActionButton: AlertAction.ClickableAlertAction
) {

    object RefreshFailedAlert : TrolleyDialogAlert(
        R.string.bad_request_title,
        R.string.trolley_refresh_failed_message,
        TrolleyDialogAction.RetryRefresh,
    )

    data class UpdateFailed(
        private val trolleyUpdateInput: TrolleyUpdateInput
    ) : TrolleyDialogAlert(
        R.string.bad_request_title,
        R.string.trolley_update_failed_message,
        TrolleyDialogAction.RetryUpdate(trolleyUpdateInput)
    )
}
