/*
 * Builds the failure snackbar data in two ways: from Resources outside composition, or with
 * stringResource inside a composable. Both use the no-internet message when noNetwork is true and
 * the request-failed message otherwise. Both add a retry label only when retry is true, and both
 * always use a short duration.
 */
package app.snackbar

import android.content.res.Resources
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources7.StringIds

object SnackbarDefaults {
    fun createSnackbarData(
        resources: Resources,
        noNetwork: Boolean,
        retry: Boolean = true
    ): SnackbarData {
        return SnackbarData(
            message = when {
                noNetwork -> resources.getString(StringIds.snackbar_no_internet_connection)
                else -> resources.getString(StringIds.snackbar_the_request_failed)
            },
            actionLabel = when (retry) {
                true -> resources.getString(StringIds.snackbar_retry)
                else -> null
            },
            duration = SnackbarDuration.Short
        )
    }

    /**
     * Gives the same result as createSnackbarData but must run in composition; for example,
     * noNetwork = false with retry = false gives the request-failed text and no action label.
     */
    @Composable
    fun snackbarData(
        noNetwork: Boolean,
        retry: Boolean = true
    ): SnackbarData {
        return SnackbarData(
            message = when {
                noNetwork -> stringResource(StringIds.snackbar_no_internet_connection)
                else -> stringResource(StringIds.snackbar_the_request_failed)
            },
            actionLabel = when (retry) {
                true -> stringResource(StringIds.snackbar_retry)
                else -> null
            },
            duration = SnackbarDuration.Short
        )
    }
}
