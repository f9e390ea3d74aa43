/*
 * Renders the configurable message on the home screen. It collects the view model's configurable
 * message as lifecycle-aware state and emits a message view only while the current value is
 * non-null.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import app.home.ui.ConfigurableMessageComposeView

/** Composable content for the configurable message. */
internal class ConfigurableMessageComposable(private val fragment: HomeFragment) {
    /** Reads the current configurable message, if any. */
    companion object {
        private fun readConfigurableMessage(state: androidx.compose.runtime.State<ConfigurableMessage?>): ConfigurableMessage? = state.value
    }

    @Composable
    fun renderConfigurableMessage() {
        // When the collected value is null, nothing is emitted and the message view leaves the
        // composition. A later non-null value brings it back on recomposition.
        readConfigurableMessage(HomeFragment.getHomeViewModelFor(fragment).configurableMessage().collectAsStateWithLifecycle())?.let { message ->
            ConfigurableMessageComposeView(message, fragment)
        }
    }
}
