/*
 * Base activity for a screen with a nav host and compose container, driven by product details from
 * intent extras. readIntentExtras fills the protected fields subclasses read, and must run before
 * the lateinit strings are touched. Checkout state changes animate the nav host's visibility;
 * login-screen handling does nothing.
 */
package app.pelromex

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.solvevan.BaseServiceActivity
import app.databinding.BaseNavHostMelbeLioBinding
import com.alrato.groceries.shared.analytics.models.RelayParams

abstract class BaseMelbeLioActivity : BaseServiceActivity<BaseNavHostMelbeLioBinding>() {

    protected lateinit var lineNumber: String
    protected lateinit var productId: String
    protected var isForgottenFavouritesFlow: Boolean = false
        private set
    protected var isSimplifiedVersion: Boolean = false
        private set
    protected var productAnalyticsArguments: RelayParams? = null
        private set

    override fun readIntentExtras() {
        super.readIntentExtras()
        intent.apply {
            // Missing extras become empty strings, so both lateinit fields are always set once
            // this runs.
            lineNumber = getStringExtra("product_line_number") ?: ""
            productId = getStringExtra("product_id") ?: ""
            // API 33 and up use the typed lookup; older versions use the deprecated call with a
            // safe cast, so a wrong-type extra gives null.
            productAnalyticsArguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("product_analytics_arguments", RelayParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>("product_analytics_arguments") as? RelayParams
            }
            isForgottenFavouritesFlow = getBooleanExtra("is_forgotten_favourites_flow", false)
            isSimplifiedVersion = getBooleanExtra("is_simplified_version", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun handleLoginScreen(showLoginScreen: Boolean) {
    }

    override fun updateCheckoutState(show: Boolean) {
        super.updateCheckoutState(show)
        animateViewGroupVisibility(binding.navHost, show)
    }

    override fun getComposeContainer() = binding.composeView

    override fun inflateBinding() = BaseNavHostMelbeLioBinding.inflate(layoutInflater)
}
