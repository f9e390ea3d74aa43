/*
 * Hosts the change email or password flow: it gives the base class its navigation graph and
 * container, passes the launching Intent's extras as start arguments, and sets the toolbar title
 * whenever the destination changes.
 */
package com.alrato.groceries.features.account.changeemailorpassword.activity

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDestination
import com.alrato.groceries.R
import databinding.ChangeEmailOrPasswordBinding
import navigation.NavigationHost

class ChangeEmailOrPasswordActivity : BaseChangeEmailActivity<ChangeEmailOrPasswordBinding>() {

    companion object

    override fun getScreenName() = "ChangeEmailOrPasswordActivity"

    /**
     * intent.extras may be null when the activity was launched without extras.
     */
    override fun getNavigationConfig() = NavigationHost.Config(
        R.navigation.change_email_or_password_navigation,
        R.id.change_email_or_password_navigation_container,
        intent.extras
    )

    override fun getToolbar(): Toolbar = binding.toolbarContainer.toolbar

    override fun getToolbarTitle(): TextView = binding.toolbarContainer.toolbarTitle

    /**
     * Destinations not listed keep whatever title was set last.
     */
    override fun onNavDestinationChanged(navDestination: NavDestination) {
        when (navDestination.t()) {
            R.id.change_email_or_password_fragment -> setToolbarTitle(R.string.myaccount_signed_in_change_email_or_password)
            R.id.change_email_fragment -> setToolbarTitle(R.string.myaccount_signed_in_change_email)
            R.id.change_password_fragment -> setToolbarTitle(R.string.myaccount_signed_in_change_password)
        }
    }

    override fun inflateBinding() = ChangeEmailOrPasswordBinding.inflate(layoutInflater)

    override fun onLogoutRequested(showLoginScreen: Boolean, logoutMessage: String) {}
}
