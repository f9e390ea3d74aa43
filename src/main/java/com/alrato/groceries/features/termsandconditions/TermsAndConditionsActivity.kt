/*
 * Shows the terms-and-conditions fragment full screen, set up from intent extras. initViews reads
 * the terms type, a close-button content description id and a dark mode flag. It then attaches the
 * fragment under a fixed tag, so after the activity is recreated it reuses the fragment the
 * manager restored instead of adding a second one.
 */
package com.alrato.groceries.features.termsandconditions

import android.os.Build
import android.os.Bundle
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import com.alrato.termsandconditions.TermsAndConditionsFragment
import app.android.disableLightStatusBars

class TermsAndConditionsActivity : TermsAndConditionsActivityBase() {
    override val screenName: String
        get() = "TermsAndConditionsActivity"

    override fun handleLoginScreen(showLoginScreen: Boolean) {
    }

    override fun initViews() {
        // On Android 13 and later the typed getSerializableExtra overload is used, and older
        // versions cast the untyped result. Either way, a missing or mistyped extra falls back to
        // TermsAndConditions.DEFAULT.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "terms_and_condition_type",
                TermsAndConditions::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("terms_and_condition_type") as? TermsAndConditions
        } ?: TermsAndConditions.DEFAULT

        val contentDescriptionId = intent.getIntExtra("close_content_description", -1)
        val isDarkModeEnabled = intent.getBooleanExtra("isDarkModeEnabled", false)
        val fragment = supportFragmentManager.findFragmentByTag("TermsAndConditionsFragment") ?: TermsAndConditionsFragment(
            type,
            showToolbar = true,
            contentDescriptionId,
            isDarkModeEnabled
        )
        if (!fragment.isAdded) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(binding.frame.id, fragment, "TermsAndConditionsFragment")
            ft.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableLightStatusBars()
    }

    companion object
}
