package com.alrato.groceries.features.update.activities

import android.os.Bundle
import android.util.TypedValue
import app.blur.BlurDecorController
import app.databinding.ForceUpdateBinding
import app.navigation.PlayStoreOpener
import app.navigation4.WifiSettingsOpener
import app.rx.addTo
import app.typography.AlratoTheme
import app.view.clicks.clicksThrottle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.update.activities.models.ForceUpdateAction
import forceupdate.caldeTiaForceUpdateScreen

open class ForceUpdateActivity : ForceUpdateActivityBase<ForceUpdateBinding>() {

    companion object {
        // Ordinals match the children of the view flipper
        private enum class ViewMode { XML_VIEW, COMPOSE_VIEW }
    }

    override fun createViewBinding(): ForceUpdateBinding =
        ForceUpdateBinding.inflate(layoutInflater)

    override fun getScreenName(): String =
        "ForceUpdateActivity"

    private fun shouldShowSpgVariant(): Boolean =
        intent.getBooleanExtra("show_spg_variant", false)

    private fun onActionClick(action: ForceUpdateAction) {
        when (action) {
            is ForceUpdateAction.Loaded -> openStorePage()
            is ForceUpdateAction.Empty -> onBackPressed()
            is ForceUpdateAction.Loading -> WifiSettingsOpener(this).openWifiSettings()
        }
    }

    override fun setupContent() {
        if (shouldShowSpgVariant()) {
            setupComposeView()
            // The displayed child index is the enum ordinal, so the order of ViewMode and the
            // flipper's children must stay in step.
            viewBinding.flipper.displayedChild = ViewMode.COMPOSE_VIEW.ordinal
        } else {
            setupXmlBlur()
            bindForceUpdateButton()
            viewBinding.flipper.displayedChild = ViewMode.XML_VIEW.ordinal
        }
    }

    private fun setupXmlBlur() {
        // The resource is resolved through references and read as a plain float, so no density
        // scaling is applied to the radius.
        val blurRadius = TypedValue().apply {
            resources.getValue(
                R.dimen.force_update_blur_radius,
                this,
                true,
            )
        }

        viewBinding.blurView.setVerticalScrollBarEnabled(false)
        viewBinding.blurView.setupWith(
            viewBinding.root,
            BlurDecorController(this),
        )
            .setFrameClearDrawable(window.decorView.background)
            .setBlurRadius(blurRadius.float)
    }

    private fun setupComposeView() {
        viewBinding.composeContainer.setContent {
            AlratoTheme {
                caldeTiaForceUpdateScreen(::onActionClick)
            }
        }
    }

    private fun bindForceUpdateButton() {
        // Throttling stops a burst of taps from opening the store several times; the subscription
        // is released with disposables.
        viewBinding.forceUpdateButton.clicksThrottle()
            .subscribe { openStorePage() }
            .addTo(disposables)
    }

    private fun openStorePage() {
        PlayStoreOpener(this, R.string.google_play_app_package).openPlayStore()
    }

    override fun getFirebaseScreen(): FirebaseScreen.ForceUpdate =
        FirebaseScreen.ForceUpdate

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is already in the theme when the window is
        // set up.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
    }
}
