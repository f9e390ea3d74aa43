/*
 * Hosts the EvbeTecFragment in a single frame and routes back, logout and slot-check decisions
 * through its view model. On a fresh start it passes the source screen to the view model. If the
 * slot type is valid, it opens forgotten favourites with request code 21. A successful result for
 * that code makes the fragment reload its initial URL. A successful cancel operation closes the
 * activity.
 */
package com.alrato.groceries.features.evbetec

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import evbetec.EvbeTecViewModel as EvbeTecViewModelImpl
import app.databinding.SimpleReplaceBinding
import app.navigation3.ForgottenFavouritesNavigator
import app.order.model.OperationResult
import app.snackbar.helpers.FragmentDialogs
import app.evbetec.EvbeTecFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EvbeTecActivity : Hilt_EvbeTecActivity(),
    EvbeTecView {

    companion object;

    private val viewModel: EvbeTecViewModel by viewModels<EvbeTecViewModelImpl>()

    private lateinit var slotType: SlotType
    private lateinit var sourceScreen: FirebaseScreen

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Both extras are required: a missing or wrong-typed slot extra fails the cast, and a
        // missing source screen throws from requireNotNull.
        slotType = intent.getSerializableExtra("SLOT_TYPE_EXTRA") as SlotType
        sourceScreen = requireNotNull(
            intent.getParcelableExtra("SOURCE_SCREEN_EXTRA"),
        )
    }

    fun onCloseRequested() {
        finish()
    }

    override fun showForcedLoggedOutWarning(
        showLoginScreen: Boolean,
        logoutMessage: String,
        reason: LogoutReason,
    ) {
        // Once checkout has started, the base logout handling is skipped and only an alert is
        // shown, under the tag force_logout.
        if (viewModel.hasCheckoutStarted()) {
            val alertConfig = AlertConfig(
                title = StringContent.Resources(R.string.checkout_order_confirmation_logout_message_title),
                message = StringContent.Resources(R.string.checkout_order_confirmation_logout_message),
                actions = listOf(AlertAction.Defaults.Ok),
            )
            FragmentDialogs.showAlertOnce(supportFragmentManager, alertConfig, "force_logout")
        } else {
            val presetAlternativeMessage = getString(R.string.checkout_logout_error_message)
            // Otherwise the base handling runs with the login screen always requested and the
            // caller's message replaced by the checkout error text.
            super.showForcedLoggedOutWarning(true, presetAlternativeMessage, reason)
        }
    }

    override fun initViews() {
        // Reuses a fragment already attached under the tag, as after recreation, so the replace
        // runs only for a new one.
        val fragment = supportFragmentManager.findFragmentByTag("EvbeTecFragment")
            ?: EvbeTecFragment.createFragment()
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .replace(binding.frame.id, fragment, "EvbeTecFragment")
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code passed to the navigator in checkSlotAndNotify; any other code
        // or a non-OK result is ignored.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            val fragment = supportFragmentManager.findFragmentByTag("EvbeTecFragment") as? EvbeTecFragment
            fragment?.loadInitialUrl(null)
        }
    }

    override fun onBackPressed() {
        val url = viewModel.getCurrentUrl()
        // Back is swallowed only when the current URL ends with /home, ignoring case (for example
        // .../Home); a null URL always goes back.
        if (url == null || !url.endsWith("/home", true)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, the source screen is not set again and no slot check or navigation is
        // started.
        if (savedInstanceState != null) return

        viewModel.setSourceScreen(sourceScreen)

        lifecycleScope.launch {
            checkSlotAndNotify()
        }
    }

    private suspend fun checkSlotAndNotify() {
        if (viewModel.isSlotValid(slotType)) {
            ForgottenFavouritesNavigator(this, slotType, 21).navigate()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override val screenName = "EvbeTecActivity"

    override fun onMelbeLioStateChanged(state: OperationResult) {
        super.onMelbeLioStateChanged(state)
        // Only a cancel operation that succeeded closes the screen; a failed cancel keeps it open.
        if (state.operation.isCancel() && state.success) {
            finish()
        }
    }
}
