/*
 * Hosts the Compose authentication flow and routes its outcomes back to the platform. onCreate
 * reads the requested action from the launching intent, falling back to Login, and passes it to
 * OAuthNavHost together with references to this activity's private methods. Those callbacks go to
 * the injected navigator, a link opener, screen analytics, or finishing the activity with a
 * result. The edit- and add-address screens are started through resultLauncher, and an OK result
 * from them closes this activity with success. A rendering trace starts in onCreate, is stopped in
 * onPostResume, and all traces are stopped in onDestroy.
 */
package com.alrato.identity.authentication.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import analytics.Analytics
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.identity.registration.domain.model.Address
import app.checkout.address.Addressee
import compose.setContentWithTransparentStatusBar
import javax.inject.Inject
import app.navigation4.ActivityLinkCommand
import logging.Logger
import app.analytics7.AnalyticsTracker
import app.nav.AddressNavigator
import perf.trace.TraceManager
import screenview.DefaultScreenView
import app.navigation.ActivityFinisher

class OAuthActivity : OAuthActivityBase() {
    @Inject
    lateinit var addressExtraKey: String

    @Inject
    lateinit var navigationHandler: AddressNavigator

    @Inject
    lateinit var logger: Logger

    @Inject
    internal lateinit var performanceTracesHelper: TraceManager

    @Inject
    lateinit var newRelicRecorder: AnalyticsTracker

    companion object

    /**
     * Read from the launching intent on every access; false when the "isSpg" extra is absent.
     */
    private val isSpgFlow: Boolean
        get() = intent.getBooleanExtra("isSpg", false)

    /**
     * Registered while the activity is constructed, as the result API requires before the activity
     * starts; only RESULT_OK finishes this activity, and any other result leaves it open.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                closeWithSuccess()
            }
        }

    /**
     * Finishes with RESULT_CANCELED and no result data.
     */
    private fun closeWithFailure() {
        setResult(RESULT_CANCELED)
        ActivityFinisher(activity = this).finishWithTransition()
    }

    private fun closeWithSuccess() {
        // Returns the activity's own launching intent as the result data, so the caller gets back
        // the extras it sent.
        setResult(RESULT_OK, intent)
        ActivityFinisher(activity = this).finishWithTransition()
    }

    /**
     * Uses the launcher passed in by the nav host, not resultLauncher, so that caller handles the
     * result.
     */
    private fun navigateToAddAddress(launcher: ActivityResultLauncher<Intent>, address: Address) {
        navigationHandler.pickAddress(
            activity = this,
            launcher = launcher,
            address = address,
        )
    }

    private fun navigateToHomeScreen() {
        navigationHandler.openAddressBook(context = this)
    }

    /**
     * Delegates to editAddress with the SPG flag and resultLauncher, so a successful edit also
     * closes this activity.
     */
    private fun navigateToJoinRalteZo(addressee: Addressee, address: Address) {
        navigationHandler.editAddress(
            context = this,
            addressee = addressee,
            address = address,
            isSpgFlow = isSpgFlow,
            launcher = resultLauncher,
        )
    }

    /**
     * Same as the join path but through addAddress.
     */
    private fun navigateToLinkRalteZoCard(addressee: Addressee, address: Address) {
        navigationHandler.addAddress(
            context = this,
            addressee = addressee,
            address = address,
            isSpgFlow = isSpgFlow,
            launcher = resultLauncher,
        )
    }

    /**
     * Opens the URL through ActivityLinkCommand, which receives the logger.
     */
    private fun navigateToPrivacyNotice(url: String) {
        ActivityLinkCommand(
            activity = this,
            url = url,
            logger = logger,
        ).open()
    }

    private fun navigateToTermsAndConditions() {
        navigationHandler.openAddressList(context = this)
    }

    private fun showTalveRa(config: TalveRaConfig) {
        navigationHandler.showTalveRa(context = this, config = config)
    }

    /**
     * Reports the screen with this class's simple name as its screen class.
     */
    private fun trackPageHit(screen: FirebaseScreen) {
        Analytics.recordScreen(
            DefaultScreenView(
                screenName = screen,
                screenClass = OAuthActivity::class.java.simpleName,
            ),
        )
    }

    private fun setupUi(action: ActionType) {
        // The nav host gets only function references, so all navigation and finishing stays in
        // this activity.
        setContentWithTransparentStatusBar {
            OAuthNavHost(
                actionType = action,
                closeWithSuccess = ::closeWithSuccess,
                closeWithFailure = ::closeWithFailure,
                navigateToTermsAndConditionsScreen = ::navigateToTermsAndConditions,
                navigateToPrivacyNoticeScreen = ::navigateToPrivacyNotice,
                navigateToHomeTab = ::navigateToHomeScreen,
                navigateToJoinRalteZoScreen = ::navigateToJoinRalteZo,
                navigateToLinkRalteZoCardScreen = ::navigateToLinkRalteZoCard,
                navigateToTalveRa = ::showTalveRa,
                navigateToAddAddressScreen = ::navigateToAddAddress,
                addressExtraKey = addressExtraKey,
                trackPageHit = ::trackPageHit,
            )
        }
    }

    private fun initMonitoring() {
        // This trace name must match the one stopped in onPostResume.
        performanceTracesHelper.startTrace("SCREEN_RENDERING_OAuthActivity")
        newRelicRecorder.setInteractionName("OAuthActivity")
        newRelicRecorder.setActivityTag("OAuthActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupUi(
            action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed lookup; older versions use the deprecated untyped
                // call with a safe cast, so an extra of another type becomes null, and either null
                // path falls back to Login.
                intent.getParcelableExtra("authentication_action", ActionType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("authentication_action") as? ActionType
            } ?: ActionType.Login,
        )
        initMonitoring()
    }

    override fun onDestroy() {
        // Stops every trace before teardown, including the rendering trace if onPostResume never
        // ran.
        performanceTracesHelper.stopAll()
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Ends the rendering trace started in onCreate once the activity has resumed.
        performanceTracesHelper.stopTrace("SCREEN_RENDERING_OAuthActivity")
    }
}
