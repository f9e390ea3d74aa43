package com.alrato.groceries.features.instore

import android.os.Bundle
import app.caldetia.instore.InStoreNavigation
import app.databinding.ComposeActivityBinding
import app.navigation4.SettingsOpener
import theme.AppTheme

/**
 * Opened by InStoreNavigator (with the branch as the "branch" extra and its own enter/exit animations).
 * Shows the in-store mode screen; its events close the activity or open the app's settings.
 */
class InStoreActivity : BaseInStoreActivity<ComposeActivityBinding>() {

    override fun inflateBinding(): ComposeActivityBinding = ComposeActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.composeView.setContent {
            AppTheme {
                ManageInStoreModeScreen(::onScreenEvent)
            }
        }
    }

    private fun onScreenEvent(event: InStoreNavigation) {
        when (event) {
            InStoreNavigation.NavigateBack -> finish()
            InStoreNavigation.NavigateHome -> SettingsOpener(this).openAppSettings()
        }
    }
}
