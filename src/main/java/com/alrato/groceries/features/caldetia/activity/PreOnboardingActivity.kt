/*
 * Hosts the pre-onboarding layout from its view binding and lets content draw behind the system
 * bars. Back presses go through ScreenNavigator with the no_change and slide_out_all_the_way_down
 * animations instead of the default back handling.
 */
package com.alrato.groceries.features.caldetia.activity

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.alrato.groceries.R
import databinding.ActivityPreOnboardingBinding
import navigation.ScreenNavigator

class PreOnboardingActivity : BaseCaldeTiaActivity<ActivityPreOnboardingBinding>() {

    companion object {
        private const val LOG_TAG = "PreOnboardingActivity"
    }

    override fun getLogTag(): String = LOG_TAG

    override fun createBinding(): ActivityPreOnboardingBinding {
        return ActivityPreOnboardingBinding.inflate(layoutInflater)
    }

    /**
     * super is not called, so the platform's default back behaviour does not run and
     * ScreenNavigator alone decides what happens.
     */
    override fun onBackPressed() {
        ScreenNavigator(this,
            R.anim.no_change,
            R.anim.slide_out_all_the_way_down).navigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turning off decor fitting lets content extend under the status and navigation bars, so
        // the layout itself must handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(binding.root)
    }
}
