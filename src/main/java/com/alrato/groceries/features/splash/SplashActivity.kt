/*
 * Launcher splash screen that waits for the view model to emit a NavRoute, runs that route's
 * action and then finishes. On Android 12 and 12L it shows its own layout and fades the image out
 * over two seconds before navigating. On every other version it sets no content view and holds the
 * system splash screen via contentReady until navigation begins. When started on top of an
 * existing task it finishes early, first running any pending push-notification route. NewRelic
 * crash reporting is started on every creation.
 */
package com.alrato.groceries.features.splash

import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.databinding.SplashActivityBinding
import app.extensions2.isAndroid12Or12L
import app.navigation.ActivityFinisher
import app.navigation3.ForceUpdateNavigator
import app.newrelic.NewRelicConfig
import com.newrelic.agent.android.NewRelic
import com.alrato.analytics.firebase.models.FirebaseScreen
import dagger.hilt.android.AndroidEntryPoint
import getstarted.GetStartedAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import messages.UiMessage
import tracking2.isNeverUpdated

@AndroidEntryPoint
class SplashActivity : SplashActivityBase() {
    override val screenName: String get() = "SplashActivity"

    override val firebaseScreen: FirebaseScreen.Splash
        get() = FirebaseScreen.Splash

    override val shouldShowBottomNav: Boolean
        get() = false

    override val shouldShowAppBar: Boolean
        get() = false

    override fun handleUiMessage(event: UiMessage) = false

    override fun inflateBinding() = SplashActivityBinding.inflate(layoutInflater)

    private val viewModel by viewModels<SplashViewModel>()

    // Keeps the system splash screen on screen until navigation starts
    private var contentReady = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires, and passed on to
        // setupSplashScreen.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Not being the task root means another activity already sits below this one in its task;
        // the setup calls below still run afterwards.
        if (!isTaskRoot) {
            checkPendingNavigation()
        }
        startNewRelic()
        observeNavRoutes()
        setupSplashScreen(splashScreen)
    }

    private fun checkPendingNavigation() {
        // Route resolution suspends, so it runs in lifecycleScope. With a pending deeplink,
        // finishing waits until the action has been performed.
        if (viewModel.hasDeeplink()) {
            // The coroutine resolves and performs the push action and only then finishes, so the
            // action's navigation starts before this activity closes.
            lifecycleScope.launch {
                val action = viewModel.resolvePushNotificationRoute()
                performPushAction(action)
                ActivityFinisher(this@SplashActivity).finishWithTransition()
            }
        } else {
            ActivityFinisher(this).finishWithTransition()
        }
    }

    private fun startNewRelic() {
        // secretsHelper is injected by Hilt during super.onCreate, so it is already set by the
        // time this runs.
        NewRelic.withApplicationToken(secretsHelper.newRelicKey)
            .withCrashReportingEnabled(true)
            .start(this)
    }

    private fun observeNavRoutes() {
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED, so it stops only once the
            // activity is destroyed.
            viewModel.navigationState
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { navRoute -> onNavRoute(navRoute) }
        }
    }

    private fun setupSplashScreen(splashScreen: SplashScreen) {
        // Evaluated once and passed to startSplash in both branches.
        val isNeverUpdated = isNeverUpdated()
        if (!shouldSkipAnimation()) {
            setContentView(binding.root)
            viewModel.startSplash(isNeverUpdated)
        } else {
            viewModel.startSplash(isNeverUpdated)
            // The library keeps checking this condition and dismisses the system splash once it
            // returns false, which onNavRoute sets after navigating.
            splashScreen.setKeepOnScreenCondition { contentReady }
        }
    }

    private fun onNavRoute(navRoute: NavRoute) {
        if (shouldSkipAnimation()) {
            navigate(navRoute)
            contentReady = false
        } else {
            // The accelerating interpolator keeps the image mostly opaque early on and drops alpha
            // fastest near the end of the 2000 ms; navigation waits for the end action.
            binding.splashImageView.animate()
                .alpha(0f)
                .setDuration(2000)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { navigate(navRoute) }
                .start()
        }
    }

    private fun shouldSkipAnimation() = !isAndroid12Or12L()

    private fun navigate(navRoute: NavRoute) {
        when (navRoute) {
            is NavRoute.LaunchRoute -> navigateToStart()
            is NavRoute.Home -> performAction(navRoute.action)
            is NavRoute.PushNotification -> performPushAction(navRoute.action)
        }
        // Every route finishes the splash activity once its action has run.
        ActivityFinisher(this).finishWithTransition()
    }

    private fun performAction(action: GetStartedAction) {
        action.execute(this)
    }

    private fun performPushAction(action: SplashAction) {
        action.execute(this)
    }

    private fun navigateToStart() = ForceUpdateNavigator(this).navigate()

    @Inject
    lateinit var secretsHelper: NewRelicConfig

    companion object
}
