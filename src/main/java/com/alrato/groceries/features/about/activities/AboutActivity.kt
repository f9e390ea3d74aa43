/*
 * Sets up the About screen's navigation graph and toolbar for the base class, and changes the
 * toolbar title when the shown fragment changes. Each of the four known destinations has its own
 * title string.
 */
package com.alrato.groceries.features.about.activities

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDestination
import com.alrato.groceries.R
import databinding.AboutBinding
import navigation.NavigationHost

class AboutActivity : BaseAboutActivity<AboutBinding>() {

    companion object

    override fun getScreenName() = "AboutActivity"

    /**
     * Supplies the navigation graph and the container it is hosted in, without start arguments.
     */
    override fun getNavigationConfig() =
        NavigationHost.Config(R.navigation.about_navigation, R.id.about_fragment_navigation_container)

    override fun getToolbar(): Toolbar = binding.toolbarContainer.toolbar

    override fun getToolbarTitle(): TextView = binding.toolbarContainer.toolbarTitle

    /**
     * The when has no else branch, so any other destination keeps the current title.
     */
    override fun onNavDestinationChanged(navDestination: NavDestination) {
        when (navDestination.t()) {
            R.id.about_fragment -> setToolbarTitle(R.string.myaccount_about)
            R.id.company_info_fragment -> setToolbarTitle(R.string.about_company_info)
            R.id.software_acknowledgements_fragment -> setToolbarTitle(R.string.about_software_acknowledgements)
            R.id.terms_and_conditions_fragment -> setToolbarTitle(R.string.about_terms_and_conditions)
        }
    }

    override fun onLoginScreenToggled(showLoginScreen: Boolean) {
    }

    override fun inflateBinding() = AboutBinding.inflate(layoutInflater)

}
