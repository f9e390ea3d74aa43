/*
 * Hosts the shopping list screen, configured entirely from intent extras: a journey origin, a
 * dark-mode flag, a footer-disabled flag and a slide-transition flag. onCreate hands the first
 * three to a fragment factory before the base onCreate runs, so any fragment the manager creates
 * or restores receives them. The transition flag is read only when the activity finishes.
 */
package com.alrato.groceries.features.shoppinglist.activity

import android.os.Build
import android.os.Bundle
import app.databinding.ShoppingListActivityBinding
import colors.ColorResolver.getColor
import app.search.MultiSearchExperiment
import app.snackbar.helpers.StatusBarStyle
import com.alrato.groceries.R
import com.alrato.groceries.features.shoppinglist.fragment.ShoppingListFragmentFactory

class ShoppingListActivity : ShoppingListActivityBase() {
    @Suppress("DEPRECATION")
    private val journeyOrigin: MultiSearchExperiment?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed lookup is used, while the older branch casts with as?, so a
            // missing or differently typed extra yields null either way.
            intent.getSerializableExtra(EXTRA_JOURNEY_ORIGIN, MultiSearchExperiment::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_JOURNEY_ORIGIN) as? MultiSearchExperiment
        }

    /**
     * Each getter rereads the intent on every access and defaults to false when the extra is
     * absent.
     */
    private val shouldOverridePendingTransition: Boolean
        get() = intent.getBooleanExtra(EXTRA_TRANSITION, false)

    private val isDarkMode: Boolean get() = intent.getBooleanExtra(EXTRA_DARK_MODE, false)

    private val isFooterDisabled: Boolean
        get() = intent.getBooleanExtra(DISABLED_FOOTER, false)

    override fun inflateBinding(): ShoppingListActivityBinding {
        return ShoppingListActivityBinding.inflate(layoutInflater)
    }

    override fun finish() {
        super.finish()
        if (shouldOverridePendingTransition) {
            // Called after super.finish so the slide animations replace the default exit
            // transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override val screenName
        get() = "ShoppingListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        // Must be set before super.onCreate, which may restore fragments through the manager.
        supportFragmentManager.fragmentFactory =
            ShoppingListFragmentFactory(journeyOrigin, isDarkMode, isFooterDisabled)
        super.onCreate(savedInstanceState)
        if (isDarkMode) {
            StatusBarStyle.setStatusBarMode(window, false, getColor(this, R.color.wSquidInk))
        }
        setContentView(binding.root)
    }

    companion object {
        const val EXTRA_TRANSITION = "overridePendingTransition"
        const val EXTRA_JOURNEY_ORIGIN = "JOURNEY_ORIGIN"
        const val DISABLED_FOOTER = "disabled_footer"
        const val EXTRA_DARK_MODE = "dark_mode"
    }
}
