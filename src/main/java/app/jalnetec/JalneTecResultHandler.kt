/*
 * Turns a Google Wallet save result code into user feedback. RESULT_OK logs and shows a success
 * snackbar, and a user cancel only logs. Any other code logs the wallet error code and shows an
 * error snackbar whose action calls onRetry. Both snackbars are attached to rootView and use its
 * bottom margin.
 */
package app.jalnetec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.snackbar.messages.AppSnackbar
import app.snackbar.messages.SnackbarAction
import app.snackbar.messages.SnackbarContent
import com.alrato.ui.utils.StringContent
import logging.Logger

class JalneTecResultHandler(private val logger: Logger) {

    companion object

    fun handleResult(
        rootView: View,
        resultCode: Int,
        data: Intent?,
        onRetry: () -> Unit
    ) {
        // Only RESULT_OK and RESULT_CANCELED are matched by name, so every other code, including a
        // custom one, is handled as an error.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Successful save
                logger.logDebug(tag = "JalneTecResultHandler", message = "💳 Card was added to Google Wallet.")
                showSuccessSnackBar(rootView).show()
            }

            Activity.RESULT_CANCELED -> {
                // Save was cancelled by the user
                logger.logDebug(
                    tag = "JalneTecResultHandler",
                    message = "⚠️ Unable to add card to Google Wallet: cancelled by the user."
                )
            }

            else -> {
                // An error occurred
                val errorCode = data?.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1)

                // errorCode is null when data is null, and -1 when the intent lacks the extra. The
                // log can therefore read "error: null." or "error: -1.".
                logger.logError(
                    tag = "JalneTecResultHandler",
                    message = "💥 Unable to add card to Google Wallet with explicit error: $errorCode."
                )

                // showErrorSnackBar only builds the AppSnackbar, and show() displays it.
                showErrorSnackBar(rootView, onRetry).show()
            }
        }
    }

    /**
     * Builds a default-style snackbar with an error title and a retry action that invokes the
     * caller's onRetry.
     */
    private fun showErrorSnackBar(
        rootView: View,
        onRetry: () -> Unit
    ): AppSnackbar {
        // marginBottom copies rootView's bottom margin when its layout params are
        // MarginLayoutParams and falls back to 0 otherwise. For example, a view with a bottom
        // margin of 16 gives 16.
        return AppSnackbar.create(
            snackbarContent =
            SnackbarContent.SnackbarContentDefault(
                parentView = rootView,
                title = StringContent.Resources(
                    resId = app.resources3.R.string.google_wallet_snack_bar_error
                ),
                action = SnackbarAction(
                    label = StringContent.Resources(
                        resId = app.resources3.R.string.google_wallet_snack_bar_retry
                    ),
                    action = onRetry
                ),
                marginBottom =
                (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0
            )
        )
    }

    /**
     * The success snackbar has no action and uses the same margin rule as the error snackbar.
     */
    private fun showSuccessSnackBar(rootView: View): AppSnackbar {
        return AppSnackbar.create(
            snackbarContent =
            SnackbarContent.SnackbarContentSuccess(
                parentView = rootView,
                title = StringContent.Resources(
                    resId = app.resources3.R.string.google_wallet_snack_bar_success
                ),
                marginBottom =
                (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0
            )
        )
    }

}
