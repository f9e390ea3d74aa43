/*
 * A company-info screen that inflates its binding and pads the root for the status bar. It also
 * sets a toolbar with a title and a back arrow, and a click on that arrow triggers a back press.
 */
package com.alrato.groceries.features.about.fragments

import android.os.Bundle
import android.view.View
import app.databinding.CompanyInfoFragmentBinding
import app.snackbar.helpers.applyStatusBarPadding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R

class CompanyInfoFragment : HiltCompanyInfoFragment<CompanyInfoFragmentBinding>() {
    /**
     * The override uses the narrower CompanyInfo type, which a Kotlin val override allows.
     */
    override val screenName: FirebaseScreen.CompanyInfo = FirebaseScreen.CompanyInfo

    override fun setupBinding(): CompanyInfoFragmentBinding = CompanyInfoFragmentBinding.inflate(layoutInflater)

    /**
     * super runs before the insets and the toolbar, so the base layout setup is done first.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
    }

    private fun navigateBack(view: View) = this@CompanyInfoFragment.onBackPressedDispatcher.onBackPressed()

    private fun setupInsets() = binding.root.applyStatusBarPadding()

    private fun setupToolbar() {
        binding.toolbarContainer.titleView.text = getString(R.string.about_company_info)
        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarContainer.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    override val logTag: String = "CompanyInfoFragment"
}
