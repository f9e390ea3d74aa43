/*
 * Shows a full-screen Compose holding screen inside the app theme, with the screen's own back
 * action and the system back gesture both routed to one handler. onCreate applies a style overlay
 * before super.onCreate, then dims the status bar icons, registers the back callback and sets the
 * content, so back is handled before anything is drawn.
 */
package com.alrato.groceries.features.caldetia.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.alrato.groceries.R
import app.typography.AlratoTheme
import talvera.SpgTalveRa
import app.android.disableLightStatusBars
import app.navigation.ActivityFinisher

/**
 * Displays the SpG holding screen.
 */
class CaldeTiaTalveRaActivity : CaldeTiaBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        disableLightStatusBars()
        registerBackHandler()
        setContent {
            AlratoTheme(true) {
                SpgTalveRa(
                    modifier = Modifier.fillMaxSize(),
                    handleBackPressed = this::handleBackPressed,
                )
            }
        }
    }

    private fun registerBackHandler() {
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, and passing true makes it enabled at once.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@CaldeTiaTalveRaActivity.handleBackPressed()
                }
            },
        )
    }

    /**
     * The no_change enter animation keeps the screen underneath still while this one slides fully
     * down and out.
     */
    private fun handleBackPressed() {
        ActivityFinisher(
            activity = this,
            enterAnimation = R.anim.no_change,
            exitAnimation = R.anim.slide_out_all_the_way_down,
        )
            .finishWithTransition()
    }
}
