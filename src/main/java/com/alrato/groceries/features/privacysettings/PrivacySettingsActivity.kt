/*
 * Hosts the privacy settings screen: it inflates its view binding from the layout inflater, sets
 * the binding root as content after the base setup, and reports the ManagePrivacySettings
 * analytics screen.
 */
package com.alrato.groceries.features.privacysettings

import android.os.Bundle
import app.databinding.PrivacySettingsBinding
import com.alrato.analytics.firebase.models.FirebaseScreen

class PrivacySettingsActivity : PrivacySettingsActivityBase<PrivacySettingsBinding>() {
    override val firebaseScreen: FirebaseScreen = FirebaseScreen.ManagePrivacySettings

    fun hasNavigationDrawer(): Boolean = false

    override fun inflateBinding(): PrivacySettingsBinding = PrivacySettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val logTag = "PrivacySettingsActivity"
}
