package com.alrato.groceries.features.norlabex

import app.navigation3.LoginNavigator
import app.navigation3.RegistrationNavigator
import app.databinding.ComposeActivityBinding
import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.alrato.groceries.R
import app.prompts2.PromptViewModel
import norlabex.ui.NorlaBexNavHost
import statusbars.disableLightStatusBars
import systembars.rememberSystemBarsStyler
import app.navigation.ActivityFinisher

internal class NorlaBexActivity : BaseNorlaBexActivity<Nothing>() {
    private val viewModel by viewModels<PromptViewModel>()

    override val logTag: String get() = "NorlaBexActivity"

    override val commandClass: Nothing? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the window is set up with it; false keeps theme values
        // already set.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        disableLightStatusBars()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    /**
     * The result map is ignored, so observing starts whether location access was granted or
     * denied.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            viewModel.startObserving()
        }

    override fun setupBinding(): ComposeActivityBinding {
        val binding = ComposeActivityBinding.inflate(layoutInflater)

        binding.composeView.setContent {
            val systemBarsStyler = rememberSystemBarsStyler()
            // SideEffect runs after every successful composition, so the navigation bar colour is
            // reapplied on each recomposition.
            SideEffect {
                systemBarsStyler.setNavigationBarColorDefaults(Color.d(), false)
            }
            val viewModel = viewModel
            val inStoreModeEnabled = viewModel.inStoreModeEnabled
            val promptNotification = viewModel.promptNotification
            val promptLocation = viewModel.promptLocation

            NorlaBexNavHost(
                inStoreModeEnabled = inStoreModeEnabled,
                showNotificationsPrompt = promptNotification,
                showInStoreModePrompt = promptLocation,
                configFlow = viewModel.configFlow,
                onAllowNotifications = ::onAllowNotifications,
                onSkipNotifications = ::onSkipNotifications,
                onAllowInStoreMode = ::onAllowInStoreMode,
                onSkipInStoreMode = viewModel::onSkipInStoreMode,
                onSkip = ::skipAndStartExploring,
                trackPageHit = { screen -> trackPageHit(screen) },
                onSignIn = ::goToSignIn,
                onCreateAccount = ::goToCreateAccount,
                onCloseDialog = ::close,
            )
        }
        return binding
    }

    private fun close() {
        ActivityFinisher(this, android.R.anim.fade_in, android.R.anim.fade_out)
            .finishWithTransition()
    }

    /**
     * The event is sent and this activity finished before the next screen opens; finish does not
     * end this method, so the navigator still runs.
     */
    private fun goToCreateAccount() {
        viewModel.sendLaunchSignInEvent()
        close()
        RegistrationNavigator(this, isOAuthEnabled = viewModel.isOAuthEnabled)
            .open()
    }

    private fun goToSignIn() {
        viewModel.sendSkipSignInEvent()
        close()
        LoginNavigator(this, isOAuthEnabled = viewModel.isOAuthEnabled)
            .navigate()
    }

    private fun onAllowInStoreMode() {
        viewModel.trackAllowInStoreModeClick()
        locationPermissionLauncher.launch(arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ))
    }

    private fun onAllowNotifications() {
        viewModel.trackAllowNotificationsClick()
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Notification, cache sync and state emission run in this order on every result, granted or
     * denied.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        onNotificationPermissionResult(isGranted)
        viewModel.syncNotificationsCache()
        viewModel.emitInitialState()
    }

    /**
     * A skip takes the denied path, so the cache sync and state emission still happen.
     */
    private fun onSkipNotifications() {
        viewModel.trackSkipNotificationsClick()
        onPermissionResult(isGranted = false)
    }

    private fun skipAndStartExploring() {
        viewModel.sendCloseSignInEvent()
        close()
    }
}
