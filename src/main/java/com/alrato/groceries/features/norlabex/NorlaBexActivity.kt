/*
 * Runs a Compose nav host of prompts for notifications, in-store location access and sign-in, with
 * PromptViewModel supplying which prompts to show and a stream of view effects. Each button
 * callback passed to the nav host first calls the view model, usually to record an analytics
 * event. It then either launches a runtime permission request or finishes this activity, in most
 * cases before opening login or registration. Permission results flow back into the view model: a
 * notification answer or skip re-syncs the notification cache and re-emits the initial state,
 * while any location answer starts observing.
 */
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
import app.android.disableLightStatusBars
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import com.alrato.analytics.firebase.models.FirebaseScreen
import app.navigation.ActivityFinisher
import analytics.Analytics
import screenview.DefaultScreenView

internal class NorlaBexActivity : BaseNorlaBexActivity<ComposeActivityBinding>() {
    private val viewModel by viewModels<PromptViewModel>()

    override val logTag: String get() = "NorlaBexActivity"

    val commandClass: Nothing? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and setContentView so views created afterwards see it;
        // force = false leaves attributes the current theme already defines unchanged.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        disableLightStatusBars()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    /**
     * Registered in a property initializer, which runs during construction and so meets the rule
     * that result callers be registered before the activity is started.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    /**
     * The grant map is ignored, so observing starts whatever the user chose, including a full
     * denial.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            viewModel.startObserving()
        }

    override fun inflateBinding(): ComposeActivityBinding {
        val binding = ComposeActivityBinding.inflate(layoutInflater)

        binding.composeView.setContent {
            val systemBarsStyler = rememberSystemBarsStyler()
            // SideEffect runs after every successful composition, so the transparent navigation
            // bar is reapplied each time the content recomposes.
            SideEffect {
                systemBarsStyler.setNavigationBarColorDefaults(Color.Transparent, false)
            }
            val viewModel = viewModel
            val signInOptimisedEnabled = viewModel.nearbyEnabled
            val promptNotification = viewModel.promptNotification
            val promptLocation = viewModel.promptLocation

            NorlaBexNavHost(
                signInOptimisedEnabled = signInOptimisedEnabled,
                showNotificationsPrompt = promptNotification,
                showInStoreModePrompt = promptLocation,
                viewEffects = viewModel.events,
                onAllowNotificationsClick = ::onAllowNotifications,
                onSkipNotificationsClick = ::onSkipNotifications,
                onAllowInStoreModeClick = ::onAllowInStoreMode,
                onSkipInStoreModeClick = viewModel::refreshPrompts,
                skipAndStartExploringClick = ::skipAndStartExploring,
                trackPageHit = { screen: FirebaseScreen -> trackPageHit(screen) },
                onSignInClick = ::goToSignIn,
                onCreateAccountClick = ::goToCreateAccount,
                close = ::close,
            )
        }
        return binding
    }

    /**
     * Reports under this activity's simple class name, so every prompt hosted here shares one
     * screen class.
     */
    private fun trackPageHit(screen: FirebaseScreen) {
        Analytics.recordScreen(
            DefaultScreenView(
                screenName = screen,
                screenClass = NorlaBexActivity::class.java.simpleName,
            ),
        )
    }

    private fun close() {
        ActivityFinisher(this, android.R.anim.fade_in, android.R.anim.fade_out)
            .finishWithTransition()
    }

    /**
     * Order: the event is sent, this activity finishes with a fade, then registration opens;
     * isOAuthEnabled is read when the button is clicked.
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
     * Shared by the grant callback and the skip button, which passes false, so both paths run the
     * same notification handling, cache sync and state re-emission in that order.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        onNotificationPermissionResult(isGranted)
        viewModel.syncNotificationsCache()
        viewModel.emitInitialState()
    }

    private fun onSkipNotifications() {
        viewModel.trackSkipNotificationsClick()
        onPermissionResult(isGranted = false)
    }

    /**
     * Unlike the sign-in paths, opens no other screen after finishing.
     */
    private fun skipAndStartExploring() {
        viewModel.sendCloseSignInEvent()
        close()
    }
}
