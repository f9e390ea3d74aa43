/*
 * Shows a force-update screen in one of two forms chosen by an intent flag: a Compose screen, or
 * an XML layout with a blurred background and an update button. A view flipper holds both forms,
 * and the chosen child is displayed by enum ordinal. Either form can open the Play Store page. The
 * Compose form can also go back or open Wi-Fi settings, depending on the state it reports.
 */
package com.alrato.groceries.features.update.activities

import android.os.Bundle
import android.util.TypedValue
import eightbitlab.com.blurview.RenderScriptBlur
import app.databinding.ForceUpdateBinding
import app.navigation.PlayStoreOpener
import app.navigation4.WifiSettingsOpener
import io.reactivex.rxjava3.kotlin.addTo
import app.typography.AlratoTheme
import app.view.clicks.clicksThrottle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import state2.State as ForceUpdateAction
import forceupdate.CaldeTiaForceUpdateScreen as caldeTiaForceUpdateScreen

open class ForceUpdateActivity : ForceUpdateActivityBase<ForceUpdateBinding>() {

    companion object {
        // Ordinals match the children of the view flipper
        private enum class ViewMode { XML_VIEW, COMPOSE_VIEW }
    }

    override fun inflateBinding(): ForceUpdateBinding =
        ForceUpdateBinding.inflate(layoutInflater)

    override val screenName: String
        get() = "ForceUpdateActivity"

    private fun shouldShowSpgVariant(): Boolean =
        intent.getBooleanExtra("show_spg_variant", false)

    /**
     * Each state reported by the Compose screen picks one action: Loaded opens the store, Empty
     * goes back, and Loading opens Wi-Fi settings.
     */
    private fun onActionClick(action: ForceUpdateAction) {
        when (action) {
            is ForceUpdateAction.Loaded -> openStorePage()
            is ForceUpdateAction.Empty -> onBackPressed()
            is ForceUpdateAction.Loading -> WifiSettingsOpener(this).openWifiSettings()
        }
    }

    private fun setupContent() {
        if (shouldShowSpgVariant()) {
            setupComposeView()
            binding.flipper.displayedChild = ViewMode.COMPOSE_VIEW.ordinal
        } else {
            setupXmlBlur()
            bindForceUpdateButton()
            binding.flipper.displayedChild = ViewMode.XML_VIEW.ordinal
        }
    }

    private fun setupXmlBlur() {
        // Reads the dimension's raw value with references resolved; the float read at
        // setBlurRadius needs the resource to be stored as a float.
        val blurRadius = TypedValue().apply {
            resources.getValue(
                R.dimen.force_update_blur_radius,
                this,
                true,
            )
        }

        binding.blurView.setVerticalScrollBarEnabled(false)
        // Blurs what lies behind the view within the root, clearing each frame with the window
        // background.
        binding.blurView.setupWith(
            binding.root,
            RenderScriptBlur(this),
        )
            .setFrameClearDrawable(window.decorView.background)
            .setBlurRadius(blurRadius.float)
    }

    private fun setupComposeView() {
        binding.composeContainer.setContent {
            AlratoTheme {
                caldeTiaForceUpdateScreen(::onActionClick)
            }
        }
    }

    private fun bindForceUpdateButton() {
        // Throttled clicks open the store, and the subscription is tracked in subscriptions.
        binding.button.clicksThrottle()
            .subscribe { openStorePage() }
            .addTo(subscriptions)
    }

    private fun openStorePage() {
        PlayStoreOpener(this, R.string.google_play_app_package).openPlayStore()
    }

    override val firebaseScreen: FirebaseScreen.ForceUpdate
        get() = FirebaseScreen.ForceUpdate

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate so that it is already in the theme when the
        // base creation runs.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupContent()
    }
}
