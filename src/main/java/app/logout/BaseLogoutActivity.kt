/*
 * Base activity that shows a SimpleReplaceBinding layout and hands view setup to subclasses;
 * logout calls go to bookedSlotViewModel.showLogout.
 */
package app.logout

import android.os.Bundle
import app.solvevan.BaseServiceActivity
import app.databinding.SimpleReplaceBinding
import com.alrato.groceries.R
import com.alrato.sdk.services.authenticator.model.LogoutReason

abstract class BaseLogoutActivity : BaseServiceActivity<SimpleReplaceBinding>(), LogoutHandler {

    override fun logout(logoutReason: LogoutReason) = bookedSlotViewModel.showLogout(logoutReason)

    override fun inflateBinding(): SimpleReplaceBinding {
        return SimpleReplaceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate so the theme already holds it when the base
        // setup runs.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Called after setContentView, so subclasses work with views already on screen.
        initViews()
    }

    abstract fun initViews()
}
