package app.solvevan

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.apiclient.AuthenticationManager
import app.connectivity.ConnectivityHandler2
import app.navigation3.LoginNavigator
import app.navigation4.ActivityLinkCommand
import app.navigation5.SessionState
import app.snackbar.messages.SnackbarUtils
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.ui.alertbottomsheet.model.AlertAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import listeners.AlertListener
import logging.Logger
import melbelio.PaymentFailureViewModel
import messages.MessageState
import messages.UiMessage
import state.FeatureState

/**
 * Root of the app's activities. The Hilt bases fill [logger] and [networkChecker] when the context
 * becomes available, before onCreate runs. It inflates the screen's binding (the subclass sets it as
 * content), forwards alert actions and global messages while started, answers an invalid session
 * with the forced-logout warning and, while resumed, applies the holding-screen config to the
 * network clients' request suspension.
 */
abstract class AuthenticatedActivity<B : ViewBinding> : AppCompatActivity(), AlertListener {

    lateinit var logger: Logger
    lateinit var networkChecker: ConnectivityHandler2

    protected open val logTag: String
        get() = javaClass.simpleName

    /** Kept from onCreate until onDestroy. */
    protected val subscriptions = CompositeDisposable()

    // Observers added on resume, cleared on pause.
    private val resumeSubscriptions = CompositeDisposable()

    private val alertActions = MutableSharedFlow<Pair<AlertAction, String>>(extraBufferCapacity = 16)

    private var _binding: B? = null

    /** Throws before onCreate has inflated it. */
    val binding: B
        get() = _binding!!

    abstract fun inflateBinding(): B

    open val screenName: String
        get() = javaClass.simpleName

    open val firebaseScreen: FirebaseScreen?
        get() = null

    open val shouldShowBottomNav: Boolean
        get() = true

    open val shouldShowAppBar: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        _binding = inflateBinding()
        lifecycleScope.launch {
            // Alerts and global messages are handled only while the activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AlertActionLambda(this@AuthenticatedActivity)(this) }
                launch { GlobalEventLambda(this@AuthenticatedActivity)(this) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MessageState.sessionState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state is SessionState.InvalidSession) {
                    showForcedLoggedOutWarning(true, getString(R.string.error_message_user_not_logged_in), state.reason)
                }
            }
            .addTo(resumeSubscriptions)
        // The holding screen config (Firebase's, or the splash's default when that is late) sets the
        // request suspension of the app's network clients, which starts Pending.
        MessageState.talveRaConfig
            .filter(TalveRaConfigFilter::invoke)
            .subscribe { config -> AuthenticationManager.instance.updateState(FeatureState.of(config.get().enabled)) }
            .addTo(resumeSubscriptions)
    }

    override fun onPause() {
        clearSubscriptions()
        super.onPause()
    }

    override fun onDestroy() {
        disposeSubscriptions()
        super.onDestroy()
    }

    /** Reads the launching intent; runs in onCreate before the binding is inflated. */
    protected open fun readIntentExtras() = Unit

    protected open fun clearSubscriptions() {
        resumeSubscriptions.clear()
    }

    protected open fun disposeSubscriptions() {
        resumeSubscriptions.dispose()
        subscriptions.dispose()
    }

    /** True when a dialog can be committed now. */
    fun canShowDialogs(): Boolean =
        !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved

    fun isStateVisible(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun showGenericError() {
        SnackbarUtils.showSnackbar(binding.root, getString(R.string.generic_error_description))
    }

    fun showNoConnectionError() {
        SnackbarUtils.showSnackbar(binding.root, getString(R.string.snackbar_no_internet_connection))
    }

    open fun showForcedLoggedOutWarning(showLoginScreen: Boolean, logoutMessage: String, reason: LogoutReason) {
        logger.logDebug(logTag, message = "Forced logout: ${reason.javaClass.simpleName}")
        SnackbarUtils.showSnackbar(binding.root, logoutMessage)
        handleLoginScreen(showLoginScreen)
    }

    protected open fun handleLoginScreen(showLoginScreen: Boolean) {
        if (showLoginScreen) {
            LoginNavigator(this, isOAuthEnabled = false).navigate()
        }
    }

    /** Queues the action; it is handled by [showAlert] while the activity is started. */
    override fun onAlertAction(action: AlertAction, tag: String?) {
        alertActions.tryEmit(action to (tag ?: ""))
    }

    override val alertActionAsFlow: Flow<Pair<AlertAction, String?>>
        get() = alertActions

    override fun onDismiss() = Unit

    override fun trackDialogView(tag: String) = Unit

    fun alertFlow(): Flow<Pair<AlertAction, String>> = alertActions

    /** Created on first use, by the first permission result. */
    private val paymentFailureViewModel: PaymentFailureViewModel by viewModels()

    /** Hands the answer to the notification permission request on to the push settings. */
    fun onNotificationPermissionResult(isGranted: Boolean) {
        paymentFailureViewModel.onPermissionResult(isGranted)
    }

    open fun showAlert(action: AlertAction, tag: String) {
        if (action is AlertAction.Defaults.OpenUrl) {
            // Throws IllegalArgumentException if an OpenUrl action carries a null url.
            ActivityLinkCommand(this, requireNotNull(action.url), logger).open()
        }
    }

    open fun handleAppGlobalEvent(messages: List<UiMessage>) {
        messages.forEach { handleUiMessage(it) }
    }

    /** Returns true when the message was handled here. */
    open fun handleUiMessage(event: UiMessage): Boolean = when (event) {
        is UiMessage.NoticeDismissed -> {
            showNoConnectionError()
            true
        }
        else -> false
    }

    class Dialogs {
        enum class DialogType {
            FULLSCREEN_LOADING,
        }
    }
}
