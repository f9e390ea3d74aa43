/*
 * Hosts the close-account screen by inflating its view binding through the createBinding hook and
 * setting that as the content view. It then sets up the toolbar, whose up button triggers the
 * normal back behaviour.
 */
package com.alrato.groceries.features.account.closeaccount.activities

import android.os.Bundle

import com.alrato.groceries.R

import databinding.CloseAccountActivityBinding

class CloseAccountActivity : BaseCloseAccountActivity<CloseAccountActivityBinding>() {

    override val logTag: String
        get() = "CloseAccountActivity"

    override fun createBinding() = CloseAccountActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.toolbarTitle.setText(R.string.close_account_toolbar_title)
        // Gives screen readers a label for the navigation icon, which has no visible text of its
        // own.
        binding.toolbar.toolbar.setNavigationContentDescription(R.string.acc_navigate_up)
    }

    companion object
}
