/*
 * Turns request failures into feedback for the user: an alert dialog shown through a fragment
 * manager, a no-internet snackbar, or a redirect to login. Each dialog method passes one of six
 * prebuilt alert configs to FragmentDialogs.showAlertOnce, together with a fixed tag from the
 * companion object. The soft variants offer an OK action, while the others dismiss and close the
 * screen. Connectivity is read fresh on every check, so classify and the action-gating methods
 * reflect the network state at the moment of the call. classify maps a throwable to a LoadState
 * and logs device diagnostics on SSL handshake failures.
 */
package error.handling

import app.connectivity.ConnectivityHandler2
import app.datetime.AppLocales
import app.featuretoggle.FeatureToggleHelper
import app.formatting.LoadState
import app.logging2.Logger
import app.navigation3.LoginNavigator
import app.proxy.ProxyUtils
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.messages.SnackbarContent
import app.snackbar.messages.AppSnackbar
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.R
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import java.io.IOException
import java.io.InterruptedIOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.net.ssl.SSLHandshakeException

class ErrorHandlerImpl(
    private val connectivityHandler: ConnectivityHandler2,
    featureToggleHelper: FeatureToggleHelper
) : ErrorHandler {

    /**
     * Read once at construction, so later changes to the OAuth flag are not seen by this instance.
     */
    private val featureEnabled = featureToggleHelper.isOauthFlagEnabled

    /**
     * Same text as requestFailedCloseConfig; only the action differs, an OK button here versus
     * dismiss-and-close there. That difference is what separates the soft dialog from the closing
     * one.
     */
    private val requestFailedConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_request_failed_title),
        message = StringContent.Resources(R.string.error_dialog_request_failed_message),
        actions = listOf(AlertAction.Defaults.Ok)
    )

    private val requestFailedCloseConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_request_failed_title),
        message = StringContent.Resources(R.string.error_dialog_request_failed_message),
        actions = listOf(AlertAction.Defaults.DismissAndCloseScreen)
    )

    /**
     * No soft variant exists, so an SSL failure dialog always uses the dismiss-and-close action.
     */
    private val sslErrorConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_ssl_issue_title),
        message = StringContent.Resources(R.string.error_ssl_issue_message),
        actions = listOf(AlertAction.Defaults.DismissAndCloseScreen)
    )

    private val noNetworkConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_no_network_title),
        message = StringContent.Resources(R.string.error_dialog_no_network_message),
        actions = listOf(AlertAction.Defaults.Ok)
    )

    private val noNetworkCloseConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_no_network_title),
        message = StringContent.Resources(R.string.error_dialog_no_network_message),
        actions = listOf(AlertAction.Defaults.DismissAndCloseScreen)
    )

    /**
     * Used by showServerErrorDialog, despite its no-network global information strings.
     */
    private val globalNetworkConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_no_network_global_information_title),
        message = StringContent.Resources(R.string.error_dialog_no_network_global_information_message),
        actions = listOf(AlertAction.Defaults.Ok)
    )

    /**
     * Queries the handler on every read rather than caching, so two reads in one call can disagree
     * if the network changes in between.
     */
    private val isConnected: Boolean
        get() = connectivityHandler.isConnected()

    /**
     * Logs whether a proxy is set, the device time zone, and the device clock as both epoch millis
     * and a UK-formatted timestamp. It is called only from classify's SSL branch.
     */
    private fun logSslDiagnostics() {
        val proxy = ProxyUtils.proxyAddress
        Logger.warn("ErrorHandlerImpl", "CERTIFICATE / SSL ERROR ERROR LOGS:")
        Logger.warn("ErrorHandlerImpl", "Proxy enabled: ${proxy != null} -> $proxy")
        Logger.warn("ErrorHandlerImpl", "Timezone on the device: ${TimeZone.getDefault()}\n\n")
        Logger.warn(
            "ErrorHandlerImpl",
            "Time on the device: ${Calendar.getInstance().timeInMillis} - ${
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    AppLocales.ukLocale
                ).format(
                    Date()
                )
            }\n\n"
        )
    }

    /**
     * The snackbar is anchored to the given view, so it appears in that view's hierarchy.
     */
    private fun showNoInternetSnackbar(view: View) {
        AppSnackbar.create(
            SnackbarContent.SnackbarContentDefault(
                parentView = view,
                title = StringContent.Resources(R.string.snackbar_no_internet_connection)
            )
        ).show()
    }

    /**
     * Shares the REQUEST_FAILED tag with showSoftRequestFailedDialog.
     */
    override fun showRequestFailedDialog(fragmentManager: FragmentManager) {
        FragmentDialogs.showAlertOnce(fragmentManager, requestFailedCloseConfig, REQUEST_FAILED)
    }

    override fun showServerErrorDialog(fragmentManager: FragmentManager) {
        FragmentDialogs.showAlertOnce(fragmentManager, globalNetworkConfig, GLOBAL_NETWORK)
    }

    override fun showNoNetworkErrorDialog(fragmentManager: FragmentManager) {
        FragmentDialogs.showAlertOnce(fragmentManager, noNetworkCloseConfig, NO_NETWORK)
    }

    override fun showNoNetworkErrorWithAction(
        view: View,
        action: () -> Unit
    ) {
        // The action runs only when connected; when offline it is dropped, not queued, and only
        // the snackbar shows.
        if (isConnected) action() else showNoInternetSnackbar(view)
    }

    override fun showLoginRequiredDialog(
        view: View,
        activity: Activity,
        isUserLoggedIn: Boolean,
        action: () -> Unit
    ) {
        // Connectivity is checked before login, so an offline user who is logged out sees the
        // snackbar instead of the login screen.
        when {
            !isConnected -> showNoInternetSnackbar(view)
            !isUserLoggedIn -> LoginNavigator(activity, isOAuthEnabled = featureEnabled).navigate()
            else -> action()
        }
    }

    override fun showSoftRequestFailedDialog(fragmentManager: FragmentManager) {
        FragmentDialogs.showAlertOnce(fragmentManager, requestFailedConfig, REQUEST_FAILED)
    }

    override fun showSoftNoNetworkErrorDialog(fragmentManager: FragmentManager) {
        FragmentDialogs.showAlertOnce(fragmentManager, noNetworkConfig, NO_NETWORK)
    }

    override fun showSslErrorDialog(fragmentManager: FragmentManager) {
        FragmentDialogs.showAlertOnce(fragmentManager, sslErrorConfig, SSL_HANDSHAKE_ERROR)
    }

    /**
     * Maps a throwable to the error state to show, or null when the request was interrupted.
     */
    fun classify(throwable: Throwable, isFromDeepLink: Boolean = false): LoadState? {
        // Order matters: SSLHandshakeException and InterruptedIOException both extend IOException,
        // so they must be matched before the IOException branch. For example, a
        // SocketTimeoutException is an InterruptedIOException and returns null.
        return when {
            throwable is SSLHandshakeException -> {
                logSslDiagnostics()
                LoadState.SSL_HANDSHAKE_ERROR
            }

            throwable is InterruptedIOException || throwable is InterruptedException -> {
                null
            }

            throwable is IOException || throwable is NetworkException -> {
                // The same IOException gives GENERIC_ERROR when online and NETWORK_ERROR when
                // offline.
                if (isConnected) LoadState.GENERIC_ERROR else LoadState.NETWORK_ERROR
            }

            // The deep-link flag only affects throwables not matched above. An
            // IllegalStateException from a deep link gives DEEP_LINK_ERROR, but an IOException
            // from one still gives GENERIC_ERROR or NETWORK_ERROR.
            isFromDeepLink -> LoadState.DEEP_LINK_ERROR

            else -> LoadState.GENERIC_ERROR
        }
    }

    /**
     * Fragment tags for showAlertOnce; REQUEST_FAILED and NO_NETWORK are each shared by a soft
     * variant and a closing variant.
     */
    companion object {
        private const val REQUEST_FAILED = "request_failed_dialog"
        private const val GLOBAL_NETWORK = "global_network_dialog"
        private const val NO_NETWORK = "no_network_dialog"
        private const val SSL_HANDSHAKE_ERROR = "ssl_error_dialog"
    }
}
